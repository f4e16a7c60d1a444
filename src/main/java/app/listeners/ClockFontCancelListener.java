/*
 * Cancel button of the font dialog; clockFontId may still hold the unsaved pick.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Closes the font dialog without saving; the next open reads the saved font again. */
public class ClockFontCancelListener implements View.OnClickListener {

    public final AppSettingsActivity activity;
    public final AlertDialog dialog;

    public ClockFontCancelListener(AppSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog; preferences and the activity's fields are left as they are.
        dialog.dismiss();
    }
}
