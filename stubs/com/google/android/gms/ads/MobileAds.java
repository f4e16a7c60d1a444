// Stand-in for Google Mobile Ads' MobileAds: there is nothing to start, so the listener hears at once that
// initialisation is complete.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status passed holds no adapter states.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
