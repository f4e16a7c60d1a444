/*
 * Reacts to ad events for the splash screen: a shown ad sets the static AdState.adShown flag,
 * while a failed or dismissed ad both move on by calling openHome.
 */
package app.listeners;

import com.example.smartclock4.Activity.SplashActivity;
import app.ads.AdEventListener;
import app.ads.AdState;

public class SplashAdListener implements AdEventListener {

    public final SplashActivity splashActivity;

    public SplashAdListener(SplashActivity activity){
        this.splashActivity = activity;
    }

    @Override
    public void onAdShown() {
        AdState.adShown =true;
    }

    @Override
    public void onAdFailed() {
        splashActivity.openHome();
    }

    @Override
    public void onAdDismissed() {
        splashActivity.openHome();
    }
}
