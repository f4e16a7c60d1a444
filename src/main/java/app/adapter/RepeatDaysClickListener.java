/*
 * Lets the user change which weekdays an alarm repeats on. The click rebuilds the adapter's shared
 * day lists and flags from the row's stored days and opens a multi-choice dialog ticked to match,
 * and ticking or unticking edits those lists live. Done cancels the alarm's scheduled broadcasts,
 * sets the day flags from the chosen names, drops the row, saves the list, and asks AlarmServices
 * to create the alarm again with the old time and sound and the new days. CANCEL closes the dialog
 * and leaves the row in place.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;
import com.example.smartclock4.Services.AlarmServices;

import java.util.ArrayList;

public class RepeatDaysClickListener implements View.OnClickListener {

    public final AlarmListAdapter owner;
    public final int position;

    public RepeatDaysClickListener(AlarmListAdapter owner, int pos){
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onClick(final View v) {
        // Initialize dayNameList and weekNumbers list
        owner.dayNameList = new ArrayList<>();
        owner.weekNumbers = new ArrayList<>();
        // The day flags are cleared too; Done sets them again from the ticked days.
        owner.clearSelectedDays();
        // This is the row's own day list, not a copy, so clearing repeatingDays on Done also
        // empties it.
        owner.alarms = owner.alarmList.get(position).repeatingDays;
        owner.gson.toJson(owner.alarms);

        // One entry per day name shown in the dialog, in the same order as dayNames.
        final boolean[] checkedItems = {false, false, false, false, false, false, false};

        if (owner.alarms != null) {
            for (int r = 0; r < owner.alarms.size(); r++) {
                for (int p = 0; p < owner.dayNames.length; p++) {
                    if (owner.dayNames[p].equals(owner.alarms.get(r).text)) {
                        // Week numbers are one-based dayNames positions: a stored day matching
                        // dayNames[2] adds 3.
                        owner.weekNumbers.add(p + 1);
                        owner.dayNameList.add(owner.dayNames[p]);
                        checkedItems[p] = true;
                    }
                }
            }
        }

        // Inflate title view for dialog
        View myView = LayoutInflater.from(owner.context)
                .inflate(R.layout.row_custom_title, null);
        TextView titleText = myView.findViewById(R.id.mTxt_DialogTitle);
        titleText.setText("Repeat Alarms");

        // Apply the title view to the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, R.style.AlertDialogCustom);
        builder.setCustomTitle(myView);
        // Fires on every tick change, so the two lists follow the ticks as the user changes them.
        builder.setMultiChoiceItems(owner.dayNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // Add the selected day to the selected lists
                    owner.weekNumbers.add(which + 1);
                    owner.dayNameList.add(owner.dayNames[which]); // which refers to position selected
                } else {
                    // Remove the selected day from the selected lists
                    owner.dayNameList.remove(owner.dayNames[which]);
                    // Integer.valueOf makes this ArrayList.remove(Object), removing the value
                    // which + 1; a plain int would remove by index instead, e.g. unticking which =
                    // 2 would drop the element at index 3.
                    owner.weekNumbers.remove(Integer.valueOf(which + 1));
                }
            }
        });

        // Back presses and outside taps do not close the dialog; only Done or CANCEL do.
        builder.setCancelable(false);


        // Set done button
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Check if there are previously scheduled alarms and cancel them
                if (owner.alarms != null) {
                    for (int i = 0; i < owner.alarms.size(); i++) {
                        Intent alarmIntent = new Intent(owner.context, AlarmReceiver.class);
                        int currentAlarmId = owner.alarms.get(i).index;
                        // FLAG_NO_CREATE returns null when no broadcast with this request code is
                        // pending, so only days still scheduled are cancelled.
                        final boolean[] alarmUp = {(PendingIntent.getBroadcast(owner.context, currentAlarmId, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null)};
                        if (alarmUp[0]) {
                            AlarmListAdapter.cancelAlarm(owner, currentAlarmId);
                        }
                    }
                    // Emptied because the row is about to be replaced by a new alarm built from
                    // the chosen days.
                    owner.alarmList.get(position).repeatingDays.clear(); // Clear alarm list for the specific alarmId
                } else {
                    // With no day entries the alarm is a one-off, scheduled under its unique ID.
                    owner.alarmId = owner.alarmList.get(position).uniqueId; // Get alarm ID
                    // Check if a previous alarm is currently scheduled with the same ID
                    Intent alarmIntent = new Intent(owner.context, AlarmReceiver.class);
                    final boolean[] alarmUp = {(PendingIntent.getBroadcast(owner.context, owner.alarmId, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null)};
                    if (alarmUp[0]) {
                        // Cancel the existing alarm with the same ID
                        AlarmListAdapter.cancelAlarm(owner, owner.alarmId);
                    }
                }

                // Set the corresponding boolean values based on selected day names
                if (owner.dayNameList != null) {
                    for (int i = 0; i < owner.dayNameList.size(); i++) {
                        // Only English day names set a flag; any other text falls through. With no
                        // day ticked, all seven flags stay false and both lists go out empty.
                        switch (owner.dayNameList.get(i)) {
                            case "Sunday":
                                owner.sundaySelected = true;
                                break;
                            case "Monday":
                                owner.mondaySelected = true;
                                break;
                            case "Tuesday":
                                owner.tuesdaySelected = true;
                                break;
                            case "Wednesday":
                                owner.wednesdaySelected = true;
                                break;
                            case "Thursday":
                                owner.thursdaySelected = true;
                                break;
                            case "Friday":
                                owner.fridaySelected = true;
                                break;
                            case "Saturday":
                                owner.saturdaySelected = true;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Extract important details before deleting the alarm
                int startHour = owner.alarmList.get(position).hour;
                int startMinute = owner.alarmList.get(position).minute;
                String endSound = owner.alarmList.get(position).soundMessage;

                // Delete the alarm from the list
                owner.alarmList.remove(position);
                owner.notifyItemRemoved(position);
                // Rows from the removed position onward are rebound so their listeners get their
                // shifted positions.
                owner.notifyItemRangeChanged(position, owner.alarmList.size());

                // Save the updated alarm list to SharedPreferences
                owner.savedAlarms = owner.gson.toJson(owner.alarmList);
                owner.prefsEditor.putString("MyObject", owner.savedAlarms);
                // commit writes synchronously, so the saved list no longer holds the old row when
                // the service start is requested.
                owner.prefsEditor.commit();

                // Create a new alarm with the updated details
                Intent alarmService = new Intent(owner.context, AlarmServices.class);
                alarmService.putExtra("hour", startHour); // Start hour
                alarmService.putExtra("minute", startMinute); // Start minute
                alarmService.putExtra("soundMessage", endSound); // Sound message
                alarmService.putExtra("sunday", owner.sundaySelected);
                alarmService.putExtra("monday", owner.mondaySelected);
                alarmService.putExtra("tuesday", owner.tuesdaySelected);
                alarmService.putExtra("wednesday", owner.wednesdaySelected);
                alarmService.putExtra("thursday", owner.thursdaySelected);
                alarmService.putExtra("friday", owner.fridaySelected);
                alarmService.putExtra("saturday", owner.saturdaySelected);
                alarmService.putStringArrayListExtra("dayNameList", owner.dayNameList); // List of selected day names
                alarmService.putIntegerArrayListExtra("week", owner.weekNumbers); // List of selected day numbers
                // From Android O a background start needs startForegroundService, and the started
                // service must then call startForeground within the system's time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    owner.context.startForegroundService(alarmService);
                } else {
                    owner.context.startService(alarmService);
                }
            }
        });

        // Set cancel button
        builder.setNegativeButton("CANCEL", null);

        builder.create();
        final AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the buttons only once the dialog has been shown, so the text sizes are
        // set after show.
        final Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(12);
        final Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(12);
    }
}
