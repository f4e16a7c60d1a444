/*
 * Maps the kept radio-button id to a font file under the app's assets, saves the file path and the
 * id, then closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AppSettingsActivity;

/**
 * Saves the chosen font: its asset path under "font" (what ClockRenderer loads) and its radio
 * button id under "ClockFontId" (what the dialog checks next time).
 */
public class ClockFontOkListener implements View.OnClickListener {

    public final AppSettingsActivity activity;
    public final AlertDialog dialog;

    public ClockFontOkListener(AppSettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read from the activity, where ClockFontListener set it; the clicked view is not
        // consulted.
        int fontId = activity.clockFontId;
        // An id matching no button (none checked) falls back to ClockRenderer's default font.
        String font = "fonts/DS-Digital.TTF";
        if (fontId == R.id.mRb_Alarm_clock) {
            font = "fonts/alarm clock.ttf";
        } else if (fontId == R.id.mRb_Stencil) {
            font = "fonts/Stencil.ttf";
        } else if (fontId == R.id.mRb_Rasa_bold) {
            font = "fonts/Rasa-Bold.ttf";
        } else if (fontId == R.id.mRb_Ticking_TimebombBB) {
            font = "fonts/TickingTimebombBB.ttf";
        }
        // Both keys are written in a single apply so they stay in step.
        activity.prefsEditor.putString("font", font);
        // Stored as received, even when it matched no button.
        activity.prefsEditor.putInt("ClockFontId", fontId);
        activity.prefsEditor.apply();
        dialog.dismiss();
    }
}
