// Stand-in for Google Mobile Ads' app-open ad orientation (1 = portrait).
package com.google.android.gms.internal.ads;

public class aq {
    public final int a;

    public aq(int orientation) {
        this.a = orientation;
    }
}
