package app.ads;

import android.app.Activity;

import c.e.b.a.a.y.b_2;
import c.e.b.a.a.y.c_2;

/** Once the ads SDK is ready, the middle interstitial is loaded ahead of its first use. */
public class AdsInitListener implements c_2 {
    public final Activity activity;

    public AdsInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 initializationStatus) {
        AdManager.loadInterstitial(activity);
    }
}
