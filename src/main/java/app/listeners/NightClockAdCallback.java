/*
 * Links AdState's ad events to the move from the night clock to the settings screen.
 */
package app.listeners;

import com.example.smartclock4.Activity.NightClockActivity;
import app.ads.AdEventListener;
import app.ads.AdState;

/**
 * Ad listener of the night clock: when the ad fails or is dismissed, the settings screen opens.
 */
public class NightClockAdCallback implements AdEventListener {

    public final NightClockActivity nightClockActivity;

    public NightClockAdCallback(NightClockActivity activity) {
        this.nightClockActivity = activity;
    }

    @Override
    public void onAdShown() {
        // Only marks that an ad is up; the settings screen waits for dismissal.
        AdState.adShown = true;
    }

    @Override
    public void onAdFailed() {
        // Failure opens the settings screen too, so a missing ad never blocks it.
        NightClockActivity.openAppSettings(nightClockActivity);
    }

    @Override
    public void onAdDismissed() {
        NightClockActivity.openAppSettings(nightClockActivity);
    }
}
