/*
 * Connects the snooze NumberPicker to AlarmSettingsActivity: each scroll overwrites the activity's
 * working value, which OkClickListener saves and CancelClickListener resets.
 */
package app.clock.common.listeners;

import android.widget.NumberPicker;

import com.example.smartclock4.Activity.AlarmSettingsActivity;

/**
 * Keeps the snooze-length picker's current value in the settings screen's snoozeDuration. Nothing
 * is stored until OK.
 */
public class ValueChangeListener implements NumberPicker.OnValueChangeListener {

    public final AlarmSettingsActivity activity;

    public ValueChangeListener(AlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the newest value is kept; oldVal is not needed.
        activity.snoozeDuration = newVal;
    }
}
