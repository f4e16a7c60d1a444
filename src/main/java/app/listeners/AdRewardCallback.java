/*
 * Links a rewarded ad from AdState.showRewardedAd to AppSettingsActivity's background screen.
 */
package app.listeners;

import com.example.smartclock4.Activity.AppSettingsActivity;
import app.ads.AdEventListener;
import app.ads.AdState;

/**
 * Rewarded-ad listener of the settings screen: when the ad fails or is dismissed, the clock background
 * screen opens.
 */
public class AdRewardCallback implements AdEventListener {

    public final AppSettingsActivity appSettingsActivity;

    public AdRewardCallback(AppSettingsActivity activity) {
        this.appSettingsActivity = activity;
    }

    @Override
    public void onAdShown() {
        // Marks that an ad is on screen for the activity beneath it.
        AdState.adShown = true;
    }

    @Override
    public void onAdFailed() {
        // Failure and dismissal make the same call, so the screen opens whether or not the ad was
        // seen.
        AppSettingsActivity.openClockBackground(appSettingsActivity);
    }

    @Override
    public void onAdDismissed() {
        AppSettingsActivity.openClockBackground(appSettingsActivity);
    }
}
