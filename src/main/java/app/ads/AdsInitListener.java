/*
 * Bridges ads SDK initialization to the first preload: when initialization completes, AdManager
 * starts loading the middle interstitial with the given activity.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Once the ads SDK is ready, the middle interstitial is loaded ahead of its first use. */
public class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Kept only to pass to the load, and held for as long as this listener is.
     */
    public final Activity activity;

    public AdsInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdManager.loadInterstitial(activity);
    }
}
