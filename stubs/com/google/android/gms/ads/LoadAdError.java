// Stand-in for Google Mobile Ads' LoadAdError, the answer of every load here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {

    /**
     * The library's constructor also takes domain, cause and response info.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Runs the answer to a load later on the main thread, as real loads answer. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error every load gets: no ad to fill the request. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
