/*
 * Tracks the font radio group's checked button in AppSettingsActivity for ClockFontOkListener to
 * read.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Keeps the checked font button's id in the activity until OK saves it. */
public class ClockFontListener implements RadioGroup.OnCheckedChangeListener {

    public final AppSettingsActivity activity;

    public ClockFontListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 when the group is cleared; OK then saves the default font.
        activity.clockFontId = checkedId;
    }
}
