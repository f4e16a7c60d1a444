/*
 * Full-screen ringing alarm: it wakes the display over the lock screen, loops the chosen or
 * default alarm tone, and can vibrate, raise the volume step by step and speak the alarm's message
 * through TextToSpeech. Settings from the "AlarmSetting" preferences are copied into static fields
 * in onCreate. The static snoozeAlarm and dismissAlarm read those fields, the static views and
 * instance, so they depend on onCreate having run. The buttons, a shake, any key press and the
 * SnoozeTask and AutoDismissTask runnables all lead to these two methods. Snooze silences the
 * alarm, schedules a one-shot broadcast to AlarmReceiver and starts a countdown; dismiss stops
 * everything, switches off a one-time alarm in the stored list and finishes the screen.
 */
package com.example.smartclock4.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AlarmCountdownTimer;
import app.listeners.AutoDismissTask;
import app.listeners.SnoozeTask;
import app.model.AlarmItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;
import com.example.smartclock4.BroadcastReceiver.MyReceiver;
import com.example.smartclock4.Services.AlarmServices;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class FireScreenActivity extends AppCompatActivity {

    /**
     * Static so the static snooze and dismiss methods can stop it; once it is set to null, the
     * volume ramp below also stops.
     */
    public static MediaPlayer mediaPlayer;
    public TextToSpeech textToSpeech;
    public SensorManager sensorManager;
    public MaterialButton snoozeButton, cancelButton, finalCancelButton;
    public static String ringtoneUri;
    public Runnable volumeRunnable, speechRunnable;
    public static boolean vibrationEnabled,increaseVolumeEnabled,repeatMessageEnabled;
    public static Vibrator vibrator;
    /**
     * The spoken text from the launching intent; setting it to null ends the repeating speech
     * loop.
     */
    public static String soundMessage;
    public Handler volumeHandler = new Handler(), speechHandler = new Handler();
    public MyReceiver screenReceiver;
    public static FireScreenActivity instance;
    public static LinearLayout cancelAlarmLayout,snoozeCancelLayout;
    public static TextView timerText;
    public static Runnable snoozeRunnable ;
    public static Runnable dismissRunnable ;
    /**
     * Static handlers, so the static methods can remove the automatic snooze and dismiss tasks
     * posted in onCreate.
     */
    public static final Handler snoozeHandler = new Handler();
    public static final Handler dismissHandler = new Handler();
    /**
     * The minute values come from preferences, and the seconds and milliseconds are derived from
     * them in snoozeAlarm and onCreate.
     */
    public static int snoozeMillis,snoozeMinutes,snoozeSeconds,autoSnoozeMinutes,autoDismissMinutes,autoDismissMillis;
    public static boolean autoSnoozeActive,autoDismissActive;

    /**
     * Current and previous accelerometer magnitudes, plus the decaying shake sum tested against a
     * threshold in accelerometerListener.
     */
    public float accelMagnitude;
    public float prevAccelMagnitude;
    public float shakeLevel;

    /**
     * Records that the headset was switched off, so onDestroy knows to restore the audio mode.
     */
    public boolean headsetSwitched;

    public static boolean dismissVolumeEnabled, dismissShakingEnabled, snoozeVolumeEnabled, snoozeShakingEnabled, snoozePowerEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_screen);

        // Together these flags turn the screen on, keep it on, and show the alarm above the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        instance = this;

        // MyReceiver is registered for screen on and off broadcasts for as long as this screen
        // lives; onDestroy unregisters it.
        screenReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);


        cancelAlarmLayout = findViewById(R.id.mLl_CancelAlarm1);
        snoozeCancelLayout = findViewById(R.id.mLl_SnoozeCancel);
        cancelButton = findViewById(R.id.mBtn_cancel);
        snoozeButton = findViewById(R.id.mBtn_Snooze);
        finalCancelButton = findViewById(R.id.mBtn_FinalCancel);
        timerText = findViewById(R.id.mTxt_Timer);
        // Defaults when nothing has been saved: snooze of 5 minutes, vibration on, and 0 for
        // automatic snooze and dismiss, which means they are off.
        SharedPreferences sharedPreferences = getSharedPreferences("AlarmSetting", MODE_PRIVATE);
        ringtoneUri = sharedPreferences.getString("ringtone", null);
        vibrationEnabled = sharedPreferences.getBoolean("vibration", true);
        increaseVolumeEnabled = sharedPreferences.getBoolean("increaseVolume", false);
        repeatMessageEnabled = sharedPreferences.getBoolean("repeatMessage", false);
        snoozeMinutes = sharedPreferences.getInt("Snoozenumber", 5);
        autoSnoozeMinutes = sharedPreferences.getInt("automaticSnooze", 0);
        autoDismissMinutes = sharedPreferences.getInt("automaticDismiss", 0);
        dismissVolumeEnabled = sharedPreferences.getBoolean("dismissVolume", false);
        dismissShakingEnabled = sharedPreferences.getBoolean("dismissShaking", false);
        snoozeVolumeEnabled = sharedPreferences.getBoolean("snoozeVolume", false);
        snoozeShakingEnabled = sharedPreferences.getBoolean("snoozeShaking", false);
        snoozePowerEnabled = sharedPreferences.getBoolean("snoozePower", false);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlarm(FireScreenActivity.this);

            }
        });
        finalCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlarm(FireScreenActivity.this);
            }
        });
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snoozeAlarm(FireScreenActivity.this);
            }
        });

        if (ringtoneUri==null){
            ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
        }

        if (ringtoneUri!=null){
            final AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
            // A plugged-in headset is switched off and the speakerphone turned on, so the alarm is
            // heard aloud; onDestroy switches them back.
            if(audioManager.isWiredHeadsetOn())
            {
                headsetSwitched = true;
                audioManager.setWiredHeadsetOn(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            mediaPlayer = new MediaPlayer();


            try {
                // prepare runs synchronously, so start below can be called straight after.
                mediaPlayer.setDataSource(this, Uri.parse(ringtoneUri));

                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();


            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                // A missing or unreadable tone gives way to the default alarm sound.
                mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                }
            }

            // If the fallback MediaPlayer.create also returned null, the alarm stays silent but
            // vibration and speech still go ahead.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
// Check for Increase Volume toggle
            if (increaseVolumeEnabled) {
                // Increase the volume level every 10 seconds
                volumeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each run raises the music stream by one step and schedules the next one
                        // 10 s later; the chain ends at the first run after snooze or dismiss has
                        // nulled mediaPlayer.
                        if (mediaPlayer!=null){
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                            volumeHandler.postDelayed(volumeRunnable,10000);
                        } else {
                            volumeHandler.removeCallbacks( volumeRunnable );
                        }
                    }
                };
                // The first volume raise comes 1 s after the tone starts.
                volumeHandler.postDelayed(volumeRunnable, 1000);
            }
        }

        if (vibrationEnabled) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // No delay, then 500 ms on, 500 ms off and 500 ms on; repeat index 0 loops the pattern
            // until vibrator.cancel.
            long[] pattern = {0, 500, 500, 500};
            vibrator.vibrate(pattern, 0);
        }
        // "NoMessage" marks an alarm that has no spoken text.
        soundMessage = getIntent().getStringExtra("soundMessage");
        if (soundMessage!=null&&!soundMessage.equals("NoMessage")){
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Use TextToSpeech.QUEUE_FLUSH mode to interrupt ongoing speech and play new message immediately
                    textToSpeech.speak(soundMessage, TextToSpeech.QUEUE_FLUSH, null);

                    textToSpeech.setLanguage(Locale.US);

                    // The message is repeated every 10 s, first after 1 s, until snoozeAlarm or
                    // dismissAlarm sets soundMessage to null.
                    if (repeatMessageEnabled) {
                        // Play message in a loop every 10 seconds
                        speechRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Each pass speaks the message again, replacing any speech still
                                // under way, then schedules the next pass for 10 s later.
                                if (soundMessage!=null&&soundMessage!="NoMessage"){
                                    textToSpeech.speak(soundMessage, TextToSpeech.QUEUE_FLUSH, null);
                                    speechHandler.postDelayed(speechRunnable, 10000);
                                } else {
                                    speechHandler.removeCallbacks( speechRunnable );
                                }
                            }
                        };
                        speechHandler.postDelayed(speechRunnable, 1000);
                    }
                }
            });
        }


        // For example, an automatic snooze of 3 minutes posts SnoozeTask with a delay of 3*60*1000
        // = 180000 ms.
        if (autoSnoozeMinutes!=0){
            autoSnoozeActive=true;
            snoozeRunnable = new SnoozeTask(this);
            snoozeHandler.postDelayed(snoozeRunnable, autoSnoozeMinutes*60*1000);
        }

        if (autoDismissMinutes!=0){
            autoDismissActive=true;
            // For example, 10 minutes gives 600000 ms before AutoDismissTask runs.
            autoDismissMillis = autoDismissMinutes*60*1000;
            dismissRunnable =new AutoDismissTask(this) ;
            dismissHandler.postDelayed(dismissRunnable,autoDismissMillis);
        }
        if (snoozeShakingEnabled||dismissShakingEnabled){
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(accelerometerListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            // Starting both magnitudes at gravity makes the first reading of a phone lying still
            // give a change of about 0.
            prevAccelMagnitude = SensorManager.GRAVITY_EARTH;
            accelMagnitude = SensorManager.GRAVITY_EARTH;
            shakeLevel = 0;
        }



    }

    public final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Get the acceleration values from the sensor event
            final float alpha = 0.9f;

            float ax = sensorEvent.values[0];
            float ay = sensorEvent.values[1];
            float az = sensorEvent.values[2];

            // Calculate the magnitude of the acceleration vector
            prevAccelMagnitude = accelMagnitude;
            // Worked example: at rest the magnitude stays near 9.81, so the change is 0 and
            // shakeLevel stays 0. A jolt to 22 gives a change of about 12.2, and shakeLevel passes
            // 12 at once. Two rises of 7 in a row give 7, then 7*0.9 + 7 = 13.3, which also
            // triggers.
            accelMagnitude = (float) Math.sqrt((double) (ax*ax) + ay*ay + az*az);

            // Calculate the change in acceleration magnitude
            float delta = accelMagnitude - prevAccelMagnitude;
            shakeLevel = shakeLevel * alpha + delta;

            // Check if the shake level exceeds a certain threshold
            if (shakeLevel > 12) {
                // One shake acts once: the listener stops before the events that follow it.
                sensorManager.unregisterListener(this);
                // When both shake options are on, dismiss takes priority over snooze.
                if (dismissShakingEnabled){
                    dismissAlarm(FireScreenActivity.this);
                } else if (snoozeShakingEnabled) {
                    snoozeAlarm(FireScreenActivity.this);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };



    /**
     * Swaps the snooze and cancel pair for the single final cancel button, silences the alarm and
     * schedules it to ring again after snoozeMinutes. The screen stays open and shows the
     * countdown.
     */
    public static void snoozeAlarm(final Context context) {
        cancelAlarmLayout.setVisibility(View.VISIBLE);
        snoozeCancelLayout.setVisibility(View.GONE);
        FireScreenActivity fireScreenActivity = new FireScreenActivity();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes the pending automatic snooze, so it cannot snooze a second time.
        if (autoSnoozeActive){
            snoozeHandler.removeCallbacks( snoozeRunnable);
        }

        // vibrator is only assigned when vibration is enabled, so cancel is guarded by the same
        // flag.
        if (vibrationEnabled) {
            vibrator.cancel();
        }
        // The default of 5 minutes gives 300 seconds and 300000 ms.
        snoozeSeconds = snoozeMinutes*60;
        snoozeMillis = snoozeSeconds*1000;
        Intent snoozeIntent = new Intent(context, AlarmReceiver.class);
        // The snooze rings the same alarm again, with its id and message.
        snoozeIntent.putExtra("uniqueID", instance.getIntent().getIntExtra("uniqueID", -1));
        snoozeIntent.putExtra("soundMessage", instance.getIntent().getStringExtra("soundMessage"));
        // Nulling the message ends the speech loop at its next pass.
        soundMessage = null;
        // Request code 1 with FLAG_ONE_SHOT, fired through AlarmReceiver; FLAG_UPDATE_CURRENT lets
        // a new snooze replace the extras of an old one. RTC_WAKEUP wakes the device at the
        // snooze time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, snoozeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + snoozeMillis, pendingIntent);

// Update the UI with the remaining time
        AlarmCountdownTimer timer = new AlarmCountdownTimer(fireScreenActivity,(snoozeSeconds*1000)+1000, 1000, timerText);
        timer.start();
    }
    /**
     * Stops the sound, the speech loop and the automatic tasks, and cancels the pending snooze
     * broadcast. It then turns off the matching one-time alarm in the stored list, refreshes the
     * next-alarm notification and closes the screen.
     */
    public static void dismissAlarm(Context context){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundMessage!=null){
            soundMessage = null;
        }
        // Removes the pending automatic dismiss, so it cannot run again after the screen has
        // closed.
        if (autoDismissActive){
            dismissHandler.removeCallbacks( dismissRunnable);
        }
        // A pending automatic snooze and the snooze broadcast (request code 1) go too.
        if (autoSnoozeActive){
            snoozeHandler.removeCallbacks( snoozeRunnable);
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_ONE_SHOT));
        String str2 = "";
        ArrayList<AlarmItem> alarmItems = new ArrayList<>();
        // Reads the same "MyObject" JSON list that AlarmsActivity displays, so the disabled state
        // shows up there.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        Gson gson = new Gson();
        SharedPreferences.Editor editor;
        String json = sharedPrefs.getString("MyObject", "");
        alarmItems = gson.fromJson(json, new TypeToken<ArrayList<AlarmItem>>() {}.getType());


        // Retrieve the alarm ID from the intent extra
        str2 += alarmItems;
        // The id of the ringing alarm comes from the intent that launched this screen.
        int alarmId = instance.getIntent().getIntExtra("uniqueID", -1);
        // Check if the alarm is repeatable or not
        for (int i = 0; i < alarmItems.size(); i++) {
            str2 = "if";
            str2 += alarmItems.get(i).repeatingDays;
            str2 = str2.toString();
            // Only alarms without repeatingDays are switched off, have their scheduled time cleared
            // and their broadcast cancelled. Repeating alarms stay as stored.
            if (alarmItems.get(i).repeatingDays == null) {
                str2 = "if" + alarmItems;
                // Non-repeatable alarm, update the enabled value in the ArrayList
                if (alarmItems.get(i).uniqueId == alarmId) {
                    alarmItems.get(i).enabled = false;
                    alarmItems.get(i).dayLabel = "";
                    // Cancels the broadcast registered with this alarm's id as its request code.
                    PendingIntent pIntent = PendingIntent.getBroadcast(context,alarmId,
                            new Intent(context,AlarmReceiver.class),0);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pIntent);
                    // The whole list is written back as soon as the matching alarm is changed.
                    editor = sharedPrefs.edit();
                    editor.putString("MyObject", gson.toJson(alarmItems));
                    editor.apply();
                }

            } else {
                str2 = "else" + alarmItems;
            }

        }

        // This runs whether or not any alarm in the list matched the id.
        AlarmServices.showNextAlarmNotification(context);
        instance.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration of the screen receiver in onCreate.
        unregisterReceiver(screenReceiver);
        // This pairs with the shake listener registered in onCreate.
        if (sensorManager != null) {
            sensorManager.unregisterListener(accelerometerListener);
        }
        if (vibrationEnabled) {
            vibrator.cancel();
        }
        // Turns the speakerphone off and puts the audio mode back to normal, undoing the headset
        // switch made in onCreate.
        if (headsetSwitched) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // The speech engine's connection ends with the screen.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    // Every key press is consumed; when enabled it dismisses or else snoozes the alarm
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, so with neither volume option on a key press does
        // nothing at all.
        if (dismissVolumeEnabled) {
            dismissAlarm(this);
        } else if (snoozeVolumeEnabled) {
            snoozeAlarm(this);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
