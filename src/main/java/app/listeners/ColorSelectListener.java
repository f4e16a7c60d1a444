/*
 * Handles taps in the colour grid. It turns a row into a colour from the adapter's list, saves it
 * at once and refreshes the grid so rows rebind with the new choice.
 */
package app.listeners;

import android.view.View;

import app.adapter.FontColorAdapter;
import app.clock.ItemTouchHandler;

import com.example.smartclock4.Activity.AppSettingsActivity;

/**
 * Tap in the clock colour grid. As in FontColorAdapter, row p (p >= 1) is colorValues[p - 1];
 * its colour and row are saved as "fontColor" and "fontColorPosition" and the grid redrawn.
 */
public class ColorSelectListener implements ItemTouchHandler.ItemClickListener {

    public final AppSettingsActivity activity;
    public final FontColorAdapter adapter;

    public ColorSelectListener(AppSettingsActivity activity, FontColorAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row 0 is the picker square and has no colour of its own; -1 is a child without holder.
        if (position < 1) {
            return;
        }
        // For example, tapping row 3 reads colorValues.get(2).
        int color = adapter.colorValues.get(position - 1);
        activity.fontColor = color;
        // Static, so the value outlives this activity instance.
        AppSettingsActivity.fontColorPosition = position;
        activity.prefsEditor.putInt("fontColor", color);
        activity.prefsEditor.putInt("fontColorPosition", position);
        activity.prefsEditor.apply();
        // Full refresh: every row rebinds and can read the new fontColorPosition.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
