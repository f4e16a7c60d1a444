/*
 * Commits the snooze length kept by ValueChangeListener to preferences and to the settings row.
 */
package app.clock.common.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.smartclock4.Activity.AlarmSettingsActivity;

/**
 * OK of the snooze-length dialog: stores the picked minutes under "Snoozenumber", shows them with
 * the text view's tag as the unit and closes the dialog.
 */
public class OkClickListener implements View.OnClickListener {

    public final AlarmSettingsActivity activity;
    public final AlertDialog dialog;

    public OkClickListener(AlarmSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putInt("Snoozenumber", activity.snoozeDuration);
        // apply writes in the background, so the label below updates without waiting for the
        // write.
        activity.prefsEditor.apply();
        // With snoozeDuration 10 and the tag "min", the row reads "10 min".
        activity.snoozeDurationView.setText(activity.snoozeDuration + " " + activity.snoozeDurationView.getTag());
        dialog.dismiss();
    }
}
