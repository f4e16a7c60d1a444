// Stand-in for Google Mobile Ads' AdView (banner). It stays empty: every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.mt;

public class AdView extends FrameLayout {
    /** The banner's manager; its remote service is never made here. */
    public final mt bannerManager = new mt();
    public String adUnitId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Setting it twice just overwrites here; the library throws.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner: the listener hears "no fill". */
    public void loadAd(AdRequest request) {
        LoadAdError.later(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
