package com.example.smartclock4.BroadcastReceiver;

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
        // -1 is forwarded when the extra is absent. The activity reads the same two keys.
        int id=intent.getIntExtra("uniqueID", -1);
        String message=intent.getStringExtra("soundMessage");
        Intent alarmUpIntent = new Intent(context, FireScreenActivity.class);
        alarmUpIntent.putExtra("uniqueID", id);
        alarmUpIntent.putExtra("soundMessage", message);
        // Needed to start an activity from a receiver context, which is not an activity.
        alarmUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmUpIntent);
    }
}
