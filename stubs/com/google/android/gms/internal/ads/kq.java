// Stand-in for Google Mobile Ads' builder of the remote ad manager for one ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class kq {
    public final String a;

    public kq(tq clientFactory, Context context, up adSize, String adUnitId, a60 adapterCreator) {
        this.a = adUnitId;
    }

    /** Makes the ad manager (a qr). */
    public Object d(Context context, boolean unused) {
        return new qr();
    }
}
