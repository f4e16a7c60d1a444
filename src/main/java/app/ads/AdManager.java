/*
 * Keeps one process-wide interstitial and shows it on request. loadInterstitial fills
 * interstitialAd. showInterstitial stores the listener, then either shows the held ad or starts a
 * load with showRequested set, so the load callback shows the ad or reports failure. Each ad is
 * shown only once, because showWhenLoaded clears the field before showing and the next show needs
 * a new load. The singleton, the ad and the flag are state shared by both callbacks.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The middle interstitial, loaded ahead or on demand. A show asked for (showRequested) happens as soon as
 * the ad is there; listener hears how it ends, also when no ad comes.
 */
public class AdManager {
    /**
     * Created lazily by getInstance on first use.
     */
    public static AdManager instance;

    public InterstitialAd interstitialAd;
    public AdActionListener listener;
    public boolean showRequested;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void loadInterstitial(Activity activity) {
        AdManager manager = getInstance();
        // Each call starts a new load, and its result replaces whatever ad was held.
        InterstitialAd.load(activity, AdConfig.middleInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                manager.interstitialAd = (InterstitialAd) ad;
                // A show that was asked for while this load ran happens now, using the listener
                // stored by showInterstitial.
                if (manager.showRequested) {
                    manager.showWhenLoaded(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                manager.interstitialAd = null;
                // Only a pending show is reported; a failed preload stays silent, and the next
                // showInterstitial loads again.
                if (manager.showRequested) {
                    manager.showRequested = false;
                    manager.listener.onAdFailed();
                }
            }
        });
    }

    /** Shows the loaded ad; without one, the show waits for the load under way. */
    public void showWhenLoaded(Activity activity) {
        if (interstitialAd == null) {
            showRequested = true;
            return;
        }
        showRequested = false;
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so the same ad object is never shown twice and later requests
        // load a fresh one.
        interstitialAd = null;
        // Captured here so that a later showInterstitial, which replaces listener, does not
        // redirect this ad's events.
        AdActionListener shownListener = listener;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shownListener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                shownListener.onAdFailed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        ad.show(activity);
    }

    public void showInterstitial(Activity activity, AdActionListener listener) {
        this.listener = listener;
        if (interstitialAd == null) {
            showRequested = true;
            // With no ad held, the show waits on this new load; a preload that is already running
            // may finish first and show instead.
            loadInterstitial(activity);
        } else {
            showWhenLoaded(activity);
        }
    }
}
