// Stand-in for Google Mobile Ads' holder of the shared client factory b.
package com.google.android.gms.internal.ads;

public class vq {
    public static final vq f = new vq();

    public final tq b = new tq();
}
