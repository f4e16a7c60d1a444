/*
 * Builds a fixed-size banner view in code and starts its request, adding nothing when offline.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Puts a banner into the given container while ads can be shown. */
public class BannerAdLoader {

    public static void loadBanner(Activity activity, View container) {
        // Offline, nothing is added, so the container keeps its current children.
        if (!AdConfig.canShowAds(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdConfig.bannerId);
        adView.setAdSize(AdSize.BANNER);
        ((ViewGroup) container).addView(adView);
        // Unit id and size are set before loadAd, which the ads SDK requires.
        adView.setAdListener(new BannerAdListener());
        adView.loadAd(new AdRequest.Builder().build());
    }
}
