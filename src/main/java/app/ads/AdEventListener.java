/*
 * Callbacks that AdState forwards from one loaded interstitial or rewarded ad.
 */
package app.ads;

/** Hears a full-screen ad shown through AdState: shown, failed (to load or show) or dismissed. */
public interface AdEventListener {
    void onAdShown();

    void onAdFailed();

    void onAdDismissed();
}
