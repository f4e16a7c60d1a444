package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.smartclock4.Activity.SplashActivity;

/**
 * Full-screen content callbacks for the app-open ad held by the SplashActivity reachable through
 * the AdLoadCallback.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdLoadCallback loadCallback;

    public FullScreenAdCallback(AdLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        loadCallback.splashActivity.openAd = null;
        // The splash screen only moves on after the ad is dismissed, and after openAd has been
        // cleared.
        loadCallback.splashActivity.openHome();
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        loadCallback.splashActivity.openAd = null;
        // A failed show does not open home here; it calls initAds on the same activity instead.
        SplashActivity.initAds(loadCallback.splashActivity);
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
