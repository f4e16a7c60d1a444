/*
 * Callbacks from AdManager: the ad was closed after showing, or it failed to load or show.
 */
package app.ads;

/** Hears how an interstitial asked for through AdManager ends. */
public interface AdActionListener {
    void onAdClosed();

    void onAdFailed();
}
