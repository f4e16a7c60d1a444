/*
 * Holds mutable static ad settings shared by all ad code. The unit ids are read each time a
 * request is built, so a value changed at runtime applies to the next load. The click counter
 * fields live here too, alongside a network check that BannerAdLoader runs before it asks for a
 * banner.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad unit ids (test ids until the splash screen puts the remote-config values in) and the shared click
 * counter: every clickLimit + 1-th gated click shows an interstitial.
 */
public class AdConfig {
    public static String nativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String bannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String splashInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String middleInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String appOpenId = "ca-app-pub-3940256099942544/3419835294";
    /** No remote-config key names a rewarded unit, so this test id stays. */
    public static String rewardedId = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Shared across screens; the code in this class never changes it.
     */
    public static int clickCount = 0;
    /**
     * With the default 3, clicks one to three pass and the fourth shows the interstitial.
     */
    public static int clickLimit = 3;

    /** Ads are tried only while the device has a connected network. */
    public static boolean canShowAds(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
