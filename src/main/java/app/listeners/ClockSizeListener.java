/*
 * Records the size row tapped in AppSettingsActivity.clockSize.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Keeps the tapped size (0 Small, 1 Medium, 2 Large) until OK saves it. */
public class ClockSizeListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public ClockSizeListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the field changes; nothing is saved here, and which is the row index.
        activity.clockSize = which;
    }
}
