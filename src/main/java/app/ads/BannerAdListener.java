package app.ads;

/** Listener of a banner: when no ad comes, the banner just stays empty. */
public class BannerAdListener extends com.google.android.gms.ads.AdListener {
}
