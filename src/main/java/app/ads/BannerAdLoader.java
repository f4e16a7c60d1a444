package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import c.e.b.a.a.f;
import c.e.b.a.a.g;
import c.e.b.a.a.i;

/** Puts a banner into the given container while ads can be shown. */
public class BannerAdLoader {

    public static void loadBanner(Activity activity, View container) {
        if (!AdConfig.canShowAds(activity)) {
            return;
        }
        i adView = new i(activity);
        adView.setAdUnitId(AdConfig.bannerId);
        adView.setAdSize(g.h);
        ((ViewGroup) container).addView(adView);
        adView.setAdListener(new BannerAdListener());
        adView.a(new f(new f.a_2()));
    }
}
