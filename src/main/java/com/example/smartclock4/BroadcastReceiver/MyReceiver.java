/*
 * Reacts to the screen turning off. Depending on the dismissPower preference in "AlarmSetting", it
 * dismisses the alarm and finishes FireScreenActivity's live instance. Depending on
 * FireScreenActivity's static snoozePowerEnabled flag, it snoozes the alarm.
 */
package com.example.smartclock4.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.smartclock4.Activity.FireScreenActivity;

public class MyReceiver extends BroadcastReceiver {

    public boolean dismissPowerEnabled;
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPref = context.getSharedPreferences("AlarmSetting",Context.MODE_PRIVATE);
        // Read on every broadcast, so a changed setting applies to the next screen-off.
        dismissPowerEnabled = sharedPref.getBoolean("dismissPower",false);
        // Check action just to be on the safe side.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Dismiss the ringing alarm if the power-button option is set.
            if(dismissPowerEnabled) {
                if (FireScreenActivity.instance != null) {
                    FireScreenActivity.dismissAlarm(context);
                    FireScreenActivity.instance.finish();
                }
            }

            // Checked independently of dismissal and of whether an instance exists, so with both
            // options on, snoozeAlarm runs right after dismissal.
            if(FireScreenActivity.snoozePowerEnabled){
                FireScreenActivity.snoozeAlarm(context);
            }
        }
    }
}
