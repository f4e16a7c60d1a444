/*
 * Handles Cancel in the snooze-length dialog by restoring AlarmSettingsActivity's working value
 * from its preferences.
 */
package app.clock.common.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.smartclock4.Activity.AlarmSettingsActivity;

/**
 * Cancel of the snooze-length dialog: closes it, stores nothing and puts the stored length back,
 * so the picker reopens on it.
 */
public class CancelClickListener implements View.OnClickListener {

    public final AlarmSettingsActivity activity;
    public final AlertDialog dialog;

    public CancelClickListener(AlarmSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The default 5 applies when no length was ever saved, so cancelling a first edit leaves 5
        // minutes.
        activity.snoozeDuration = activity.prefs.getInt("Snoozenumber", 5);
        dialog.dismiss();
    }
}
