/*
 * Handles a fired alarm broadcast: it shows a toast, sets a weekly alarm again one week ahead, and
 * opens FireScreenActivity in a new task with the alarm's id and message.
 */
package com.example.smartclock4.BroadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.smartclock4.Activity.FireScreenActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Code to execute when the alarm is triggered
        Toast.makeText(context, "Alarm received!", Toast.LENGTH_LONG).show();
        // Defaults to -1 when the extra is missing; it is also the request code below, so the new
        // weekly alarm replaces the PendingIntent with the same id.
        int id=intent.getIntExtra("uniqueID", -1);
        String message=intent.getStringExtra("soundMessage");
        // A weekly alarm is set again, exactly, for the same time a week later.
        long weeklyTime=intent.getLongExtra("weeklyTime", 0);
        if (weeklyTime!=0){
            // The incoming intent is updated and reused, so each firing carries the time of the
            // next one; for example, a weeklyTime of T becomes T + 604,800,000 ms.
            intent.putExtra("weeklyTime", weeklyTime+AlarmManager.INTERVAL_DAY*7);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP,
                    weeklyTime+AlarmManager.INTERVAL_DAY*7, PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent alarmUpIntent = new Intent(context, FireScreenActivity.class);
        alarmUpIntent.putExtra("uniqueID", id);
        alarmUpIntent.putExtra("soundMessage", message);
        // Needed because a receiver's context has no activity task to start into.
        alarmUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmUpIntent);
    }
}
