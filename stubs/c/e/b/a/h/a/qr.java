// Stand-in for Google Mobile Ads' remote ad manager. A request (J2) is answered "no fill" through the
// listener set with n4; there is never an ad to show.
package c.e.b.a.h.a;

import android.os.RemoteException;

import c.e.b.a.a.l;
import c.e.b.a.a.m;
import c.e.b.a.f.b_2;

public class qr {
    public aq orientation;
    public ek listener;

    public void E3(aq orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void n4(ek listener) throws RemoteException {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void J2(kt request) throws RemoteException {
        m.later(() -> listener.a(m.noFill()));
    }

    /** Whether an ad is loading: never, here. */
    public boolean D() throws RemoteException {
        return false;
    }

    /** Shows a loaded ad over the wrapped activity; no ad is ever loaded here. */
    public void i1(b_2<?> activity, l callback) throws RemoteException {
    }
}
