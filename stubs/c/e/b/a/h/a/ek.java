// Stand-in for Google Mobile Ads' app-open load listener: passes the answer of a load to the app's callback.
package c.e.b.a.h.a;

import c.e.b.a.a.m;
import c.e.b.a.a.u.a_2;

public class ek {
    public final a_2.a_3 a;
    public final String b;

    public ek(a_2.a_3 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }

    /** The load failed. */
    public void a(m loadAdError) {
        a.a(loadAdError);
    }
}
