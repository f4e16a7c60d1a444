/*
 * OK button of the position dialog: turns the kept index into a name through positionNames and
 * writes both.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Saves the position name under "clockPosition" (read by ClockRenderer) and its index. */
public class ClockPositionOkListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public ClockPositionOkListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index must lie within positionNames; for example, 1 stores positionNames[1]. The OK
        // button's own which is ignored.
        activity.prefsEditor.putString("clockPosition", activity.positionNames[activity.selectedClockPosition]);
        activity.prefsEditor.putInt("selectedClockPosition", activity.selectedClockPosition);
        activity.prefsEditor.apply();
    }
}
