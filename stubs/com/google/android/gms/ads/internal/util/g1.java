// Stand-in for Google Mobile Ads' internal error log.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public class g1 {

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
