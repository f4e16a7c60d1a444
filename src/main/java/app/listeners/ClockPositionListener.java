/*
 * Records which row of the position dialog was tapped in
 * AppSettingsActivity.selectedClockPosition.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Keeps the tapped row (0 Top, 1 Center, 2 Bottom) until OK saves it. */
public class ClockPositionListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public ClockPositionListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index; a tap neither saves nor closes anything.
        activity.selectedClockPosition = which;
    }
}
