package app.ads;

/** Listener of a banner: when no ad comes, the banner just stays empty. */
public class BannerAdListener extends c.e.b.a.a.c {
}
