/*
 * Loads an interstitial or rewarded ad on each call and shows it as soon as it arrives, holding no
 * ad between calls. The ad's events reach the caller's AdEventListener through callbacks.
 * callbacks also clears fromSplash once the ad is dismissed or fails to show, and a failed
 * interstitial load clears it too. As a result, only the first ad after fromSplash is set uses the
 * splash unit.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Full-screen ads that load when asked for and show at once. adShown is set while such an ad is up, so the
 * screen under it can move on when it comes back; fromSplash marks the splash screen's ad, which uses the
 * splash interstitial id.
 */
public class AdState {
    /**
     * Set true by the listeners' onAdShown; nothing in this class clears it.
     */
    public static boolean adShown;
    public static boolean fromSplash;
    /** Made by the splash screen once ads can be shown. */
    public static AdState instance;

    public static void showAd(Activity activity, AdEventListener listener) {
        // Read when the load starts, so setting fromSplash after calling showAd does not change
        // the unit used.
        String adUnitId = fromSplash ? AdConfig.splashInterstitialId : AdConfig.middleInterstitialId;
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                interstitialAd.setFullScreenContentCallback(callbacks(listener));
                // Shown right after loading, on the activity passed in; no reference is kept for
                // reuse.
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                fromSplash = false;
                listener.onAdFailed();
            }
        });
    }

    public static void showRewardedAd(Activity activity, AdEventListener listener) {
        RewardedAd.load(activity, AdConfig.rewardedId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                RewardedAd rewardedAd = (RewardedAd) ad;
                rewardedAd.setFullScreenContentCallback(callbacks(listener));
                rewardedAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // fromSplash is left unchanged here, since the rewarded unit never reads it.
                listener.onAdFailed();
            }
        });
    }

    /** Passes the shown ad's events on to the listener. */
    public static FullScreenContentCallback callbacks(AdEventListener listener) {
        // A new callback is made per ad and bound to that call's listener.
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fromSplash = false;
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                fromSplash = false;
                listener.onAdFailed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // onAdShown leaves fromSplash alone; it is cleared only when the ad leaves the
                // screen or fails to show.
                listener.onAdShown();
            }
        };
    }
}
