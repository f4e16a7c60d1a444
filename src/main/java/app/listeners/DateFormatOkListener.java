/*
 * OK button of the date-format dialog: looks up the kept index in two parallel arrays, then saves
 * and shows the result.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/**
 * Saves the chosen pattern under "dateFormat" (read by ClockRenderer), its index under
 * "selectDateFormat" and its preview under "dateFormatString", which the screen shows.
 */
public class DateFormatOkListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public DateFormatOkListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dateFormats and dateFormatPreviews must line up by index; index 0 saves dateFormats[0]
        // together with dateFormatPreviews[0].
        int index = activity.selectedDateFormat;
        activity.prefsEditor.putString("dateFormat", activity.dateFormats[index]);
        activity.prefsEditor.putInt("selectDateFormat", index);
        activity.prefsEditor.putString("dateFormatString", activity.dateFormatPreviews[index]);
        activity.prefsEditor.apply();
        // The row's text updates at once while apply writes in the background.
        activity.dateFormatText.setText(activity.dateFormatPreviews[index]);
    }
}
