// Stand-in for Google Mobile Ads' banner manager; i is its remote service, never made here.
package com.google.android.gms.internal.ads;

public class mt {
    public qr i;
}
