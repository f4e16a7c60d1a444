/*
 * Records the tapped date-format row in AppSettingsActivity.selectedDateFormat.
 */
package app.listeners;

import android.content.DialogInterface;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Keeps the tapped date format's index until OK saves it. */
public class DateFormatListener implements DialogInterface.OnClickListener {

    public final AppSettingsActivity activity;

    public DateFormatListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index; nothing is saved or closed here.
        activity.selectedDateFormat = which;
    }
}
