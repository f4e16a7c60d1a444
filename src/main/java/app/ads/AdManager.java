package app.ads;

import android.app.Activity;

import c.e.b.a.a.f;
import c.e.b.a.a.l;
import c.e.b.a.a.m;

/**
 * The middle interstitial, loaded ahead or on demand. A show asked for (showRequested) happens as soon as
 * the ad is there; listener hears how it ends, also when no ad comes.
 */
public class AdManager {
    public static AdManager instance;

    public c.e.b.a.a.a0.a_2 interstitialAd;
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
        c.e.b.a.a.a0.a_2.a(activity, AdConfig.middleInterstitialId, new f(new f.a_2()), new c.e.b.a.a.a0.b_2() {
            @Override
            public void b(Object ad) {
                manager.interstitialAd = (c.e.b.a.a.a0.a_2) ad;
                if (manager.showRequested) {
                    manager.showWhenLoaded(activity);
                }
            }

            @Override
            public void a(m loadAdError) {
                manager.interstitialAd = null;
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
        c.e.b.a.a.a0.a_2 ad = interstitialAd;
        interstitialAd = null;
        AdActionListener shownListener = listener;
        ad.b(new l() {
            @Override
            public void a() {
                shownListener.onAdClosed();
            }

            @Override
            public void b(c.e.b.a.a.a_2 adError) {
                shownListener.onAdFailed();
            }

            @Override
            public void c() {
            }
        });
        ad.c(activity);
    }

    public void showInterstitial(Activity activity, AdActionListener listener) {
        this.listener = listener;
        if (interstitialAd == null) {
            showRequested = true;
            loadInterstitial(activity);
        } else {
            showWhenLoaded(activity);
        }
    }
}
