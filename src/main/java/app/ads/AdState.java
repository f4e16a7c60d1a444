package app.ads;

import android.app.Activity;

import c.e.b.a.a.f;
import c.e.b.a.a.l;
import c.e.b.a.a.m;

/**
 * Full-screen ads that load when asked for and show at once. adShown is set while such an ad is up, so the
 * screen under it can move on when it comes back; fromSplash marks the splash screen's ad, which uses the
 * splash interstitial id.
 */
public class AdState {
    public static boolean adShown;
    public static boolean fromSplash;
    /** Made by the splash screen once ads can be shown. */
    public static AdState instance;

    public static void showAd(Activity activity, AdEventListener listener) {
        String adUnitId = fromSplash ? AdConfig.splashInterstitialId : AdConfig.middleInterstitialId;
        c.e.b.a.a.a0.a_2.a(activity, adUnitId, new f(new f.a_2()), new c.e.b.a.a.a0.b_2() {
            @Override
            public void b(Object ad) {
                c.e.b.a.a.a0.a_2 interstitialAd = (c.e.b.a.a.a0.a_2) ad;
                interstitialAd.b(callbacks(listener));
                interstitialAd.c(activity);
            }

            @Override
            public void a(m loadAdError) {
                fromSplash = false;
                listener.onAdFailed();
            }
        });
    }

    public static void showRewardedAd(Activity activity, AdEventListener listener) {
        c.e.b.a.a.b0.a_2.a(activity, AdConfig.rewardedId, new f(new f.a_2()), new c.e.b.a.a.b0.b_2() {
            @Override
            public void b(Object ad) {
                c.e.b.a.a.b0.a_2 rewardedAd = (c.e.b.a.a.b0.a_2) ad;
                rewardedAd.b(callbacks(listener));
                rewardedAd.c(activity);
            }

            @Override
            public void a(m loadAdError) {
                listener.onAdFailed();
            }
        });
    }

    /** Passes the shown ad's events on to the listener. */
    public static l callbacks(AdEventListener listener) {
        return new l() {
            @Override
            public void a() {
                fromSplash = false;
                listener.onAdDismissed();
            }

            @Override
            public void b(c.e.b.a.a.a_2 adError) {
                fromSplash = false;
                listener.onAdFailed();
            }

            @Override
            public void c() {
                listener.onAdShown();
            }
        };
    }
}
