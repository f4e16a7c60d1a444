/*
 * Lets the user change an alarm's time while keeping its days and sound. The click resets the
 * adapter's shared day lists and flags, remembers the row's stored days and opens a time picker at
 * the row's current time. When a time is set, the stored days are turned back into day names, week
 * numbers and flags, each still-scheduled broadcast for the alarm is cancelled, the row is removed
 * and the list saved, and AlarmServices is asked to create the alarm at the picked time.
 * Dismissing the picker leaves the row as it was; only the shared lists and flags stay reset.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;
import com.example.smartclock4.Services.AlarmServices;

import java.util.ArrayList;

public class TimePickClickListener implements View.OnClickListener {

    public final AlarmListAdapter owner;
    public final int position;

    public TimePickClickListener(AlarmListAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Get the start hour (Time) and minute from the alarm list
        int startHour = owner.alarmList.get(position).hour;
        int startMinute = owner.alarmList.get(position).minute;
        // Both lists and the day flags start afresh on each click, so days from an earlier edit do
        // not carry over.
        owner.dayNameList = new ArrayList<>(); // List of day names
        owner.weekNumbers = new ArrayList<>(); // List of day numbers
        owner.clearSelectedDays();
        // A reference to the row's own day list; it is read inside onTimeSet, after the picker
        // closes, and cleared there.
        owner.alarms = owner.alarmList.get(position).repeatingDays;

        // Call time picker dialog
        owner.timePicker = new TimePickerDialog(owner.context,
                R.style.AlertDialogCustom,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Check if there is already an alarm scheduled and cancel it
                        if (owner.alarms != null) {
                            for (int i = 0; i < owner.alarms.size(); i++) {
                                for (int p = 0; p < owner.dayNames.length; p++) {
                                    if (owner.dayNames[p].equals(owner.alarms.get(i).text)) {
                                        // Week numbers are one-based dayNames positions, e.g. a
                                        // stored day equal to dayNames[0] adds 1; this carries the
                                        // alarm's days over while only the time changes.
                                        owner.weekNumbers.add(p + 1);
                                        owner.dayNameList.add(owner.dayNames[p]);
                                    }
                                }
                                Intent alarmIntent = new Intent(owner.context, AlarmReceiver.class);
                                int currentAlarmId = owner.alarms.get(i).index;
                                // FLAG_NO_CREATE yields null when nothing is pending for this
                                // request code, so only days still scheduled are cancelled.
                                final boolean[] alarmUp = {(PendingIntent.getBroadcast(owner.context, currentAlarmId, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null)};
                                if (alarmUp[0]) {
                                    AlarmListAdapter.cancelAlarm(owner, currentAlarmId);
                                }
                            }
                            // Cleared only after the loop has read every entry; the row is then
                            // replaced by the new alarm.
                            owner.alarmList.get(position).repeatingDays.clear(); // Clear alarm list for the alarmId
                        } else {
                            // Check for an existing alarm with the same ID and cancel it
                            owner.alarmId = owner.alarmList.get(position).uniqueId; // Get alarm ID
                            Intent alarmIntent = new Intent(owner.context, AlarmReceiver.class);
                            final boolean[] alarmUp = {(PendingIntent.getBroadcast(owner.context, owner.alarmId, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null)};
                            if (alarmUp[0]) {
                                AlarmListAdapter.cancelAlarm(owner, owner.alarmId);
                            }
                        }

                        if (owner.dayNameList != null) {
                            for (int i = 0; i < owner.dayNameList.size(); i++) {
                                // Only English day names set a flag; a stored text that matches
                                // dayNames but none of these cases leaves its flag false.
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

                        // Extract important details from the old list item before deleting it
                        String endSound = owner.alarmList.get(position).soundMessage;

                        // Delete the alarm list item
                        owner.alarmList.remove(position);
                        owner.notifyItemRemoved(position);
                        // Rebinds rows from the removed position onward so their listeners get the
                        // shifted positions.
                        owner.notifyItemRangeChanged(position, owner.alarmList.size());

                        // Save the adapter list to shared preferences
                        owner.savedAlarms = owner.gson.toJson(owner.alarmList);
                        owner.prefsEditor.putString("MyObject", owner.savedAlarms);
                        // commit writes synchronously, so the old row is gone from the saved list
                        // before the service start is requested.
                        owner.prefsEditor.commit();

                        // Instantiate a new alarm with the time, message, and selected day names
                        Intent alarmService = new Intent(owner.context, AlarmServices.class);
                        // The picked time, not the stored one, goes to the new alarm.
                        alarmService.putExtra("hour", hourOfDay); // Start hour
                        alarmService.putExtra("minute", minute);
                        alarmService.putExtra("soundMessage", endSound);
                        alarmService.putExtra("sunday", owner.sundaySelected);
                        alarmService.putExtra("monday", owner.mondaySelected);
                        alarmService.putExtra("tuesday", owner.tuesdaySelected);
                        alarmService.putExtra("wednesday", owner.wednesdaySelected);
                        alarmService.putExtra("thursday", owner.thursdaySelected);
                        alarmService.putExtra("friday", owner.fridaySelected);
                        alarmService.putExtra("saturday", owner.saturdaySelected);
                        alarmService.putStringArrayListExtra("dayNameList", owner.dayNameList); // List of selected day names
                        alarmService.putIntegerArrayListExtra("week", owner.weekNumbers); // List of selected day numbers
                        // From Android O a background start needs startForegroundService, after
                        // which the service must call startForeground within the system's time
                        // limit.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            owner.context.startForegroundService(alarmService);
                        } else {
                            owner.context.startService(alarmService);
                        }
                    }
                }, startHour, startMinute, false);

        View myView = LayoutInflater.from(owner.context).inflate(R.layout.row_custom_title, null);
        TextView titleText = myView.findViewById(R.id.mTxt_DialogTitle);
        titleText.setText("Set Alarm Time");
        owner.timePicker.setCustomTitle(myView);  // Apply the view as title of the dialog
        owner.timePicker.show();
        // getButton only returns the buttons after show, so the sizes are applied afterwards.
        final Button positiveButton = owner.timePicker.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(12);
        final Button negativeButton = owner.timePicker.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(12);
    }
}
