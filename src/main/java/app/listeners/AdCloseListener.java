/*
 * Links AdState's ad events to AlarmsActivity.
 */
package app.listeners;

import com.example.smartclock4.Activity.AlarmsActivity;
import app.ads.AdEventListener;
import app.ads.AdState;

/**
 * Ad listener of the alarm list: when the ad fails or is dismissed, the pending screen opens.
 */
public class AdCloseListener implements AdEventListener {

    public final AlarmsActivity alarmsActivity;

    public AdCloseListener(AlarmsActivity activity) {
        this.alarmsActivity = activity;
    }

    @Override
    public void onAdShown() {
        // Only records that an ad is up; the screen moves on when the ad ends, not here.
        AdState.adShown = true;
    }

    @Override
    public void onAdFailed() {
        // Failure and dismissal take the same path, so a missing ad never blocks the pending
        // screen.
        AlarmsActivity.resumeAfterAd(alarmsActivity);
    }

    @Override
    public void onAdDismissed() {
        AlarmsActivity.resumeAfterAd(alarmsActivity);
    }
}
