package app.listeners;

import com.example.smartclock4.Activity.SplashActivity;

/**
 * Load callback for the app-open ad; success and failure both write openAd on the given
 * SplashActivity.
 */
public class AdLoadCallback extends c.e.b.a.a.a0.b_2 {

    public final SplashActivity splashActivity;

    public AdLoadCallback(SplashActivity context){
        splashActivity = context;
    }

    @Override
    public void b(Object o) {
        // The cast throws ClassCastException if the loaded object is not a c.e.b.a.a.a0.a_2.
        splashActivity.openAd = (c.e.b.a.a.a0.a_2) o;
        splashActivity.openAd.c(splashActivity);
        // The callback keeps this loader, so it reaches the same splashActivity.
        splashActivity.openAd.b(new FullScreenAdCallback(this));
    }

    @Override
    public void a(c.e.b.a.a.m loadAdError) {
        splashActivity.openAd = null;
        // openAd is nulled first, then initAds is called.
        SplashActivity.initAds(splashActivity);
    }
}
