package app.listeners;

import android.util.Log;

import com.example.smartclock4.Activity.SplashActivity;

/**
 * Full-screen content callbacks for the app-open ad held by the SplashActivity reachable through
 * the AdLoadCallback.
 */
public class FullScreenAdCallback extends c.e.b.a.a.l {
    public final AdLoadCallback loadCallback;

    public FullScreenAdCallback(AdLoadCallback context){
        loadCallback = context;
    }

    @Override
    public void a() {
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
    public void b(c.e.b.a.a.a_2 adError) {
        // Called when fullscreen content failed to show.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        loadCallback.splashActivity.openAd = null;
        // A failed show does not open home here; it calls initAds on the same activity instead.
        SplashActivity.initAds(loadCallback.splashActivity);
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
