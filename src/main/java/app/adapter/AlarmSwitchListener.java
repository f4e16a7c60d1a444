/*
 * Reacts to a row's alarm switch by either rescheduling or cancelling that alarm, then saves the
 * list. The branch is chosen by the alarm's stored enabled flag, not by the isChecked argument.
 * Enabling cancels every broadcast the alarm still has and rebuilds the day flags and lists on the
 * adapter. It then removes the row and hands the time, sound message and days to AlarmServices as
 * intent extras. Disabling cancels the broadcasts, keeps the row and refreshes the next-alarm
 * notification. Both branches serialize the list and write it through the adapter's editor, so a
 * bind must run before this listener is used.
 */
package app.adapter;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;
import com.example.smartclock4.Services.AlarmServices;

import java.util.ArrayList;

public class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * The position is fixed when the listener is built during a bind, and all reads and writes go
     * through the adapter's shared fields.
     */
    public final AlarmListAdapter adapter;
    public final int position;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!this.adapter.alarmList.get(this.position).enabled) {
            this.adapter.alarmList.get(this.position).enabled = true;
            // New lists and cleared day flags on each enable, so days collected on an earlier toggle
            // are not passed on.
            this.adapter.dayNameList = new ArrayList();
            this.adapter.weekNumbers = new ArrayList();
            this.adapter.clearSelectedDays();
            // This is the alarm's own list, not a copy, so the clear() below also empties
            // adapter.alarms.
            this.adapter.alarms = this.adapter.alarmList.get(this.position).repeatingDays;
            if (this.adapter.alarms != null) {
                for (int entryIndex = 0; entryIndex < this.adapter.alarms.size(); entryIndex++) {
                    // Each entry is matched against dayNames by exact text. For entries "Monday"
                    // and "Friday", weekNumbers becomes [2, 6] and dayNameList becomes ["Monday",
                    // "Friday"]. An entry whose text matches no day adds nothing but still has its
                    // broadcast cancelled.
                    for (int dayIndex = 0; dayIndex < this.adapter.dayNames.length; dayIndex++) {
                        if (this.adapter.dayNames[dayIndex].equals(this.adapter.alarms.get(entryIndex).text)) {
                            this.adapter.weekNumbers.add(Integer.valueOf(dayIndex + 1));
                            this.adapter.dayNameList.add(this.adapter.dayNames[dayIndex]);
                        }
                    }
                    Intent intent = new Intent(this.adapter.context, AlarmReceiver.class);
                    // FLAG_NO_CREATE returns null when no PendingIntent exists for this entry's
                    // index, so only alarms actually registered are cancelled.
                    boolean alarmExists = PendingIntent.getBroadcast(this.adapter.context, this.adapter.alarms.get(entryIndex).index, intent, PendingIntent.FLAG_NO_CREATE) != null;
                    if (alarmExists) {
                        AlarmListAdapter.cancelAlarm(this.adapter, this.adapter.alarms.get(entryIndex).index);
                    }
                }
                this.adapter.alarmList.get(this.position).repeatingDays.clear();
            } else {
                // A non-repeating alarm is registered under its uniqueId instead of per-day
                // indexes.
                this.adapter.alarmId = this.adapter.alarmList.get(this.position).uniqueId;
                Intent intent2 = new Intent(this.adapter.context, AlarmReceiver.class);
                boolean alarmExists = PendingIntent.getBroadcast(this.adapter.context, this.adapter.alarmId, intent2, PendingIntent.FLAG_NO_CREATE) != null;
                if (alarmExists) {
                    AlarmListAdapter.cancelAlarm(this.adapter, this.adapter.alarmId);
                }
            }
            // Each of this alarm's days sets its flag, sent as selected.
            if (this.adapter.dayNameList != null) {
                for (int i4 = 0; i4 < this.adapter.dayNameList.size(); i4++) {
                    if (this.adapter.dayNameList.get(i4).equals("Sunday")) {
                        this.adapter.sundaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Monday")) {
                        this.adapter.mondaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Tuesday")) {
                        this.adapter.tuesdaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Wednesday")) {
                        this.adapter.wednesdaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Thursday")) {
                        this.adapter.thursdaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Friday")) {
                        this.adapter.fridaySelected = true;
                    } else if (this.adapter.dayNameList.get(i4).equals("Saturday")) {
                        this.adapter.saturdaySelected = true;
                    }
                }
            }
            int hour = this.adapter.alarmList.get(this.position).hour;
            int minute = this.adapter.alarmList.get(this.position).minute;
            String soundMessage = this.adapter.alarmList.get(this.position).soundMessage;
            // The alarm is taken out of the list before saving, so the JSON written below no
            // longer contains it. The time and sound are read first because the object is gone
            // afterwards.
            this.adapter.alarmList.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            // Rows from the removed position onward rebind, so their listeners capture the shifted
            // positions.
            this.adapter.notifyItemRangeChanged(this.position, this.adapter.alarmList.size());
            Intent intent3 = new Intent(this.adapter.context, AlarmServices.class);
            intent3.putExtra("hour", hour);
            intent3.putExtra("minute", minute);
            intent3.putExtra("soundMessage", soundMessage);
            intent3.putExtra("sunday", this.adapter.sundaySelected);
            intent3.putExtra("monday", this.adapter.mondaySelected);
            intent3.putExtra("tuesday", this.adapter.tuesdaySelected);
            intent3.putExtra("wednesday", this.adapter.wednesdaySelected);
            intent3.putExtra("thursday", this.adapter.thursdaySelected);
            intent3.putExtra("friday", this.adapter.fridaySelected);
            intent3.putExtra("saturday", this.adapter.saturdaySelected);
            intent3.putStringArrayListExtra("dayNameList", this.adapter.dayNameList);
            intent3.putIntegerArrayListExtra("week", this.adapter.weekNumbers);
            // From Android O, background service starts are restricted, so the service is started
            // as a foreground service there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.adapter.context.startForegroundService(intent3);
            } else {
                this.adapter.context.startService(intent3);
            }
            // The editor comes from the adapter's last onBindViewHolder call, and apply() writes
            // asynchronously.
            this.adapter.savedAlarms = this.adapter.gson.toJson(this.adapter.alarmList);
            this.adapter.prefsEditor.putString("MyObject", this.adapter.savedAlarms);
            this.adapter.prefsEditor.apply();
            return;
        }
        // This is the disable path: the row stays in the list with enabled set to false.
        this.adapter.alarmList.get(this.position).enabled = false;
        this.adapter.alarms = this.adapter.alarmList.get(this.position).repeatingDays;
        if (this.adapter.alarms != null) {
            for (int i8 = 0; i8 < this.adapter.alarms.size(); i8++) {
                Intent intent4 = new Intent(this.adapter.context, AlarmReceiver.class);
                boolean alarmExists = PendingIntent.getBroadcast(this.adapter.context, this.adapter.alarms.get(i8).index, intent4, PendingIntent.FLAG_NO_CREATE) != null;
                if (alarmExists) {
                    AlarmListAdapter.cancelAlarm(this.adapter, this.adapter.alarms.get(i8).index);
                }
            }
        } else {
            // With no repeating days the uniqueId is cancelled directly, without first checking
            // that a broadcast exists.
            this.adapter.alarmId = this.adapter.alarmList.get(this.position).uniqueId;
            AlarmListAdapter.cancelAlarm(this.adapter, this.adapter.alarmId);
        }
        this.adapter.savedAlarms = this.adapter.gson.toJson(this.adapter.alarmList);
        this.adapter.prefsEditor.putString("MyObject", this.adapter.savedAlarms);
        this.adapter.prefsEditor.apply();
        // This runs after the save, so the next-alarm notification is rebuilt once this alarm is
        // off.
        AlarmServices.showNextAlarmNotification(this.adapter.context);
    }

    public AlarmSwitchListener(AlarmListAdapter alarmListAdapter, int position) {
        this.adapter = alarmListAdapter;
        this.position = position;
    }
}
