// Stand-in for Google Mobile Ads' remote ad manager. A request (J2) is answered "no fill" through the
// listener set with n4; there is never an ad to show.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.dynamic.ObjectWrapper;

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
        // Every request fails with no fill here, so onAdFailedToLoad always follows J2; the real
        // SDK asks the ad server.
        LoadAdError.later(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /** Whether an ad is loading: never, here. */
    public boolean D() throws RemoteException {
        return false;
    }

    /** Shows a loaded ad over the wrapped activity; no ad is ever loaded here. */
    public void i1(ObjectWrapper<?> activity, FullScreenContentCallback callback) throws RemoteException {
    }
}
