/*
 * OK button of the size dialog: writes the kept index to preferences.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Saves the chosen size index under "clockSize", read by ClockRenderer and by the dialog. */
public class ClockSizeOkListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public ClockSizeOkListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores the index rather than a pixel size, so 2 means Large; the button's own which is
        // ignored.
        activity.prefsEditor.putInt("clockSize", activity.clockSize);
        activity.prefsEditor.apply();
    }
}
