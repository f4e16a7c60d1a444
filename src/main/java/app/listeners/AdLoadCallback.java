/*
 * Receives the result of an interstitial ad load for the splash screen. On success the ad is
 * stored on the activity, shown, and given a FullScreenAdCallback that clears it and opens home
 * when dismissed. On failure the stored ad is cleared and SplashActivity.initAds is called.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.example.smartclock4.Activity.SplashActivity;

public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final SplashActivity splashActivity;

    public AdLoadCallback(SplashActivity activity){
        splashActivity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The cast throws ClassCastException if the loaded object is not an InterstitialAd.
        splashActivity.openAd = (InterstitialAd) ad;
        splashActivity.openAd.show(splashActivity);
        splashActivity.openAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        splashActivity.openAd = null;
        SplashActivity.initAds(splashActivity);
    }
}
