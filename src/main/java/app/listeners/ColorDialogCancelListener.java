/*
 * Closes the clock colour dialog from its cancel button.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.example.smartclock4.Activity.AppSettingsActivity;

/** Closes the clock colour dialog; the colour taps have already saved their choice. */
public class ColorDialogCancelListener implements View.OnClickListener {

    public final AppSettingsActivity activity;
    public final AlertDialog dialog;

    public ColorDialogCancelListener(AppSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Undoes nothing, because ColorSelectListener writes each tap straight to preferences.
        dialog.dismiss();
    }
}
