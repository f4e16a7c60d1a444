/*
 * Links AdState's ad events to the tap waiting in HomeActivity.
 */
package app.listeners;

import com.example.smartclock4.Activity.HomeActivity;
import app.ads.AdEventListener;
import app.ads.AdState;

/**
 * Ad listener of the home screen: when the ad fails or is dismissed, the tapped entry (pendingAction) runs.
 */
public class HomeAdCallback implements AdEventListener {

    public final HomeActivity homeActivity;

    public HomeAdCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onAdShown() {
        // Only marks that an ad is up; the action waits for dismissal.
        AdState.adShown = true;
    }

    @Override
    public void onAdFailed() {
        // Failure runs the action too, so a missing ad never blocks the tap.
        HomeActivity.resumePendingAction(homeActivity);
    }

    @Override
    public void onAdDismissed() {
        HomeActivity.resumePendingAction(homeActivity);
    }
}
