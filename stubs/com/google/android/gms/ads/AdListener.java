// Stand-in for Google Mobile Ads' AdListener of a banner: onAdFailedToLoad hears a failed load.
package com.google.android.gms.ads;

public class AdListener {

    /**
     * The library's other callbacks are absent here.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
