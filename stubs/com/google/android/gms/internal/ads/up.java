// Stand-in for Google Mobile Ads' ad size of a request; m() is the app-open ad's size.
package com.google.android.gms.internal.ads;

public class up {

    public static up m() {
        return new up();
    }
}
