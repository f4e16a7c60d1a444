// Stand-in for Google Mobile Ads' loaded app-open ad: its remote manager shows it, its full-screen content
// callback hears its screen events. Loads never fill here, so none is ever made.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class fk extends AppOpenAd {
    public qr adManager;
    public FullScreenContentCallback fullScreenContentCallback;
}
