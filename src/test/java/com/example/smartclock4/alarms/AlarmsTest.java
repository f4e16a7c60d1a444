/*
 * Drives the alarm features end to end under Robolectric and checks the shadow AlarmManager, the
 * stored list and the screens. The set-alarm screen requests an AlarmServices start;
 * runServiceAndOpenList runs that service by hand and opens the list screen the service starts.
 * setAlarm chains both steps. ring sets one alarm and passes it to fire, which fires it through
 * the shadow and builds FireScreenActivity into the shared ringing controller so later steps can
 * destroy it. The alarm list is read back as JSON from the default shared preferences under
 * "MyObject", and ringing options are seeded in the "AlarmSetting" preferences before an alarm
 * rings.
 */
package com.example.smartclock4.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AlarmsActivity;
import com.example.smartclock4.Activity.FireScreenActivity;
import com.example.smartclock4.Activity.SetAlarmActivity;
import com.example.smartclock4.Services.AlarmServices;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** The alarm jobs, from the list screen through the service, the receivers and the ringing screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private Application app;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the device's alarm tone: any uri plays for a minute
        AlarmServices.savedAlarms.clear(); // a new app process: nothing loaded yet
        // The length given here is what the shadow player reports for every data source, so a tone
        // is still playing when a test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * These are the alarms the shadow AlarmManager holds as pending, in the order it keeps them; a
     * cancelled alarm is no longer among them.
     */
    private List<ScheduledAlarm> scheduled() {
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    /**
     * If the key is missing it is read as "[]", so an app with nothing stored gives an empty array
     * rather than a parse failure.
     */
    private JsonArray stored() {
        return JsonParser.parseString(PreferenceManager.getDefaultSharedPreferences(app).getString("MyObject", "[]")).getAsJsonArray();
    }

    /**
     * This runs only the main-looper tasks that are already due, without moving the clock, so
     * broadcasts and posted clicks finish while timed work such as countdowns does not.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the AlarmServices start the app has just asked for, then opens the list screen it starts. */
    private AlarmsActivity runServiceAndOpenList() {
        // This pops the oldest recorded service start and asserts that it targets AlarmServices
        // before running it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmServices.class.getName(), service.getComponent().getClassName());
        // The start is delivered with flags 0 and start id 1 as the system would deliver it; the
        // two asserts after this show that the service itself starts the list screen.
        Robolectric.buildService(AlarmServices.class, service).create().startCommand(0, 1);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmsActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmsActivity.class, list).setup().get();
    }

    /** Sets an alarm on SetAlarmActivity like a user: time, message, day labels, Set. */
    private AlarmsActivity setAlarm(int hour, int minute, String message, int... dayIds) {
        // A fresh screen is built on each call, so every alarm starts from the screen's defaults
        // with no day label already selected.
        SetAlarmActivity screen = Robolectric.buildActivity(SetAlarmActivity.class).setup().get();
        TimePicker picker = screen.findViewById(R.id.mTp_alarm);
        picker.setHour(hour);
        picker.setMinute(minute);
        ((TextView) screen.findViewById(R.id.mEdt_SoundMessage)).setText(message);
        // Day labels are toggles clicked by id; passing none makes a one-shot alarm, as ring()
        // does.
        for (int id : dayIds) {
            screen.findViewById(id).performClick();
        }
        screen.findViewById(R.id.mBtn_Set).performClick();
        return runServiceAndOpenList();
    }

    private View row(AlarmsActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.mRv_Alarms);
        // The RecyclerView is never attached to a window, so it is measured and laid out by hand
        // at 1080 by 1920 to create view holders; a position that is off screen or beyond the list
        // would give null and throw.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This checks the local hour and minute of a trigger time and that it still lies ahead, which
     * fails if a time earlier today was scheduled for today.
     */
    private static void assertTime(long millis, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(millis > System.currentTimeMillis());
    }

    /**
     * This holds the controller of the last ringing screen, so a test can take it through pause,
     * stop and destroy after a dismiss.
     */
    private ActivityController<FireScreenActivity> ringing;

    /** Rings the stored one-shot alarm: the AlarmManager fires it and AlarmReceiver opens the ringing screen. */
    private FireScreenActivity ring() {
        setAlarm(7, 30, "Wake up");
        return fire(scheduled().get(0));
    }

    private FireScreenActivity fire(ScheduledAlarm alarm) {
        // Firing sends the alarm's PendingIntent, and idle lets the receiver it reaches run.
        // Robolectric only records the activity that receiver starts, so the activity is built
        // here from that intent.
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();
        Intent fire = shadowOf(app).getNextStartedActivity();
        assertEquals(FireScreenActivity.class.getName(), fire.getComponent().getClassName());
        ringing = Robolectric.buildActivity(FireScreenActivity.class, fire).setup();
        return ringing.get();
    }

    private ShadowTextToSpeech speechReady() {
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never initialises the engine by itself, so the captured init listener is
        // called with SUCCESS; the spoken text checked after this comes from that callback.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        return shadowOf(speech);
    }

    @Test
    public void setsOneShotAndWeeklyAlarmsAndListsThem() {
        // When nothing is stored, the list screen shows only its empty panel, and its add button
        // must start SetAlarmActivity.
        AlarmsActivity empty = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.mLl_AlarmEmpty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.mLl_AlarmList).getVisibility());
        empty.findViewById(R.id.mIv_AddAlarm).performClick();
        idle();
        assertEquals(SetAlarmActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        setAlarm(7, 30, "Wake up");
        assertEquals(1, scheduled().size());
        ScheduledAlarm oneShot = scheduled().get(0);
        assertTime(oneShot.triggerAtTime, 7, 30);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-shot alarm adds one pending alarm and posts notification id 7 with the title "Next
        // Alarm".
        assertEquals("Next Alarm", shadowOf(notifications).getNotification(7).extras.getString("android.title"));

        // A Monday and Wednesday alarm adds one AlarmManager entry per day, so three are pending
        // in all.
        AlarmsActivity list = setAlarm(18, 5, "", R.id.mTxt_Mon, R.id.mTxt_Wed);
        assertEquals(3, scheduled().size());
        List<ScheduledAlarm> weeklies = new ArrayList<>(scheduled());
        // PendingIntents compare equal when they wrap the same request, so this removes exactly
        // the one-shot alarm and leaves the two weekly ones.
        weeklies.removeIf(alarm -> alarm.operation.equals(oneShot.operation));
        assertEquals(2, weeklies.size());
        for (ScheduledAlarm weekly : weeklies) {
            assertEquals(0, weekly.getWindowLengthMs()); // exact
            assertTime(weekly.triggerAtTime, 18, 5);
        }
        // An empty message is stored as "NoMessage". repeatingDays keeps the picked days in week
        // order, so Wednesday comes second, after Monday.
        JsonObject second = stored().get(1).getAsJsonObject();
        assertEquals("NoMessage", second.get("soundMessage").getAsString());
        assertEquals("Wednesday", second.getAsJsonArray("repeatingDays").get(1).getAsJsonObject().get("text").getAsString());
        assertTrue(second.get("monday").getAsBoolean() && second.get("wednesday").getAsBoolean());

        assertEquals(View.VISIBLE, list.findViewById(R.id.mLl_AlarmList).getVisibility());
        // Rows show a 12-hour clock, so 18:05 appears as "06:05" with "PM". Only the labels of the
        // picked days are visible.
        assertEquals("07:30", ((TextView) row(list, 0).findViewById(R.id.mTxt_AlarmTime)).getText().toString());
        View weeklyRow = row(list, 1);
        assertEquals("06:05", ((TextView) weeklyRow.findViewById(R.id.mTxt_AlarmTime)).getText().toString());
        assertEquals("PM", ((TextView) weeklyRow.findViewById(R.id.mTxt_AM_PM)).getText().toString());
        assertEquals(View.VISIBLE, weeklyRow.findViewById(R.id.mTxt_Wednesday).getVisibility());
        assertEquals(View.GONE, weeklyRow.findViewById(R.id.mTxt_Friday).getVisibility());

        // Rung, a weekly alarm is set again, exactly, a week later.
        ScheduledAlarm monday = weeklies.get(0);
        shadowOf(alarmManager).fireAlarm(monday);
        idle();
        ScheduledAlarm next = scheduled().stream().filter(alarm -> alarm.operation.equals(monday.operation)).findFirst().get();
        // The rescheduled alarm is found by its PendingIntent. A Monday 18:05 trigger must return
        // exactly 7 × 86400000 = 604800000 ms later, at the next Monday 18:05.
        assertEquals(monday.triggerAtTime + AlarmManager.INTERVAL_DAY * 7, next.triggerAtTime);
        assertEquals(0, next.getWindowLengthMs());
    }

    @Test
    public void switchTurnsWeeklyAlarmOffAndOn() {
        AlarmsActivity list = setAlarm(6, 0, "Gym", R.id.mTxt_Tue, R.id.mTxt_Thu);
        View onOff = row(list, 0).findViewById(R.id.mSwitch_Alarm);
        // Turning the row off cancels both the Tuesday and the Thursday entries at once and keeps
        // the alarm stored with enabled false.
        onOff.performClick();
        assertEquals(0, scheduled().size());
        assertFalse(stored().get(0).getAsJsonObject().get("enabled").getAsBoolean());

        onOff.performClick();
        // Turning it back on goes through AlarmServices again, which reschedules both days and
        // replaces the stored entry instead of adding a copy.
        runServiceAndOpenList();
        assertEquals(2, scheduled().size());
        assertEquals(1, stored().size());
        assertTrue(stored().get(0).getAsJsonObject().get("enabled").getAsBoolean());

        // On one list, a Monday alarm switched on after the Tuesday/Thursday one gets only Monday.
        AlarmsActivity both = setAlarm(7, 0, "Run", R.id.mTxt_Mon);
        row(both, 0).findViewById(R.id.mSwitch_Alarm).performClick(); // Tuesday/Thursday off,
        row(both, 0).findViewById(R.id.mSwitch_Alarm).performClick(); // on: it leaves the list,
        row(both, 0).findViewById(R.id.mSwitch_Alarm).performClick(); // then Monday off
        row(both, 0).findViewById(R.id.mSwitch_Alarm).performClick(); // and on
        // The first pending start is the Tuesday/Thursday alarm's switch-on. The second comes from
        // the Monday row and must carry only its own day flags.
        shadowOf(app).getNextStartedService();
        Intent monday = shadowOf(app).getNextStartedService();
        assertTrue(monday.getBooleanExtra("monday", false));
        assertFalse(monday.getBooleanExtra("tuesday", false));
    }

    @Test
    public void editTimeReplacesAlarm() {
        AlarmsActivity list = setAlarm(7, 30, "Wake up");
        // Tapping the time opens a TimePickerDialog. Its OK goes through AlarmServices, which must
        // leave only the 9:15 alarm pending and store a single entry that keeps the old message.
        row(list, 0).findViewById(R.id.mTxt_AlarmTime).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(9, 15);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runServiceAndOpenList();
        assertEquals(1, scheduled().size());
        assertTime(scheduled().get(0).triggerAtTime, 9, 15);
        assertEquals(1, stored().size());
        assertEquals(9, stored().get(0).getAsJsonObject().get("hour").getAsInt());
        assertEquals("Wake up", stored().get(0).getAsJsonObject().get("soundMessage").getAsString());
    }

    @Test
    public void editDaysReplacesAlarm() {
        AlarmsActivity list = setAlarm(8, 0, "", R.id.mTxt_Mon);
        row(list, 0).findViewById(R.id.mLl_Day).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 5 is ticked; the asserts below show it is Friday. idle lets the dialog's
        // OK handler finish before the service start is taken.
        dialog.getListView().performItemClick(null, 5, 5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        runServiceAndOpenList();
        // Monday plus Friday gives two pending entries, and the edit replaces the stored alarm
        // rather than adding one.
        assertEquals(2, scheduled().size());
        JsonObject item = stored().get(0).getAsJsonObject();
        assertEquals(1, stored().size());
        assertEquals("Friday", item.getAsJsonArray("repeatingDays").get(1).getAsJsonObject().get("text").getAsString());
        assertTrue(item.get("monday").getAsBoolean() && item.get("friday").getAsBoolean());
    }

    @Test
    public void deleteRemovesAlarm() {
        AlarmsActivity list = setAlarm(7, 30, "Wake up");
        row(list, 0).findViewById(R.id.mIv_Delete).performClick();
        // Yes in the confirmation dialog must clear the storage, the AlarmManager and the adapter
        // directly, with no service start in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtn_Yes).performClick();
        assertEquals(0, stored().size());
        assertEquals(0, scheduled().size());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.mRv_Alarms)).getAdapter().getItemCount());
    }

    @Test
    public void alarmRingsWithToneVibrationAndMessage() {
        FireScreenActivity screen = ring();
        // The ringing intent carries the stored uniqueId under the key "uniqueID". mediaPlayer and
        // vibrator are static fields of FireScreenActivity and are read here directly.
        assertEquals(stored().get(0).getAsJsonObject().get("uniqueId").getAsInt(), screen.getIntent().getIntExtra("uniqueID", 0));
        assertEquals("Wake up", screen.getIntent().getStringExtra("soundMessage"));
        assertTrue(FireScreenActivity.mediaPlayer.isPlaying());
        assertTrue(shadowOf(FireScreenActivity.vibrator).isVibrating());
        assertEquals("Wake up", speechReady().getLastSpokenText());
    }

    @Test
    public void snoozeStopsSoundSchedulesSnoozeAndCountsDown() {
        app.getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit().putInt("Snoozenumber", 2)
                .putBoolean("repeatMessage", true).commit();
        FireScreenActivity screen = ring();
        ShadowTextToSpeech speech = speechReady();
        MediaPlayer tone = FireScreenActivity.mediaPlayer;
        screen.findViewById(R.id.mBtn_Snooze).performClick();
        // END is the shadow's state after release(), so the tone was both stopped and released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState()); // stopped and released
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLl_CancelAlarm1).getVisibility());
        // The snooze is the last pending alarm. Two minutes puts its trigger at most 120000 ms
        // ahead, and the lower bound leaves room for the time the test itself takes.
        ScheduledAlarm snooze = scheduled().get(scheduled().size() - 1);
        long left = snooze.triggerAtTime - System.currentTimeMillis();
        assertTrue(left > 110000 && left <= 120000);
        // The countdown runs on main-looper time, so 31 virtual seconds move the shown timer down
        // to "01:30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("01:30", ((TextView) screen.findViewById(R.id.mTxt_Timer)).getText().toString());
        // The message is not repeated during the countdown.
        assertEquals(1, speech.getSpokenTextList().size());
        // The snooze rings the same alarm again, speaking its message; dismissed, it is stored off.
        FireScreenActivity again = fire(snooze);
        assertEquals("Wake up", speechReady().getLastSpokenText());
        // Dismissing the snoozed ringing turns the one-shot alarm off in storage.
        again.findViewById(R.id.mBtn_cancel).performClick();
        assertFalse(stored().get(0).getAsJsonObject().get("enabled").getAsBoolean());
    }

    @Test
    public void dismissAfterSnoozeStoresOneShotAlarmOffAndCancelsTheSnooze() {
        app.getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit().putBoolean("snoozeShaking", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // An accelerometer is added and shake-to-snooze is turned on, so the ringing screen has a
        // sensor to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        FireScreenActivity screen = ring();
        screen.findViewById(R.id.mBtn_Snooze).performClick();
        screen.findViewById(R.id.mBtn_FinalCancel).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(stored().get(0).getAsJsonObject().get("enabled").getAsBoolean());
        // The final cancel removes the pending snooze and the "Next Alarm" notification with id 7.
        assertEquals(0, scheduled().size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(notifications).getNotification(7));
        // A shake after the screen has closed snoozes nothing.
        ringing.pause().stop().destroy();
        // A large z reading counts as a shake; no alarm gets scheduled, so the destroyed screen no
        // longer acts on the sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 40}).build());
        assertEquals(0, scheduled().size());
    }

    @Test
    public void volumeKeyDismissesWithoutAlsoSnoozing() {
        app.getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("dismissVolume", true).putBoolean("snoozeVolume", true).commit();
        FireScreenActivity screen = ring();
        // With both volume options on, a single volume-down press must finish the screen and leave
        // no snooze pending, so dismiss wins.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(screen.isFinishing());
        assertEquals(0, scheduled().size());
    }

    @Test
    public void unreadableToneRingsTheDefaultAndHeadsetRoutingIsRestored() {
        String gone = "file:///sdcard/Music/gone.mp3";
        app.getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit().putString("ringtone", gone).commit();
        // The shadow player throws for the stored tone's data source, so the screen must fall back
        // to another tone and still play.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(gone)), new IOException("no such file"));
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setWiredHeadsetOn(true);
        FireScreenActivity screen = ring();
        assertTrue(FireScreenActivity.mediaPlayer.isPlaying());
        // With a wired headset on, ringing switches the audio mode away from normal; after cancel
        // and destroy the mode must be normal again and speakerphone off.
        assertEquals(3, audio.getMode());
        screen.findViewById(R.id.mBtn_cancel).performClick();
        ringing.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void automaticSnoozeAndDismissFireAfterTheirMinutes() {
        app.getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit()
                .putInt("automaticSnooze", 1).putInt("automaticDismiss", 3).commit();
        FireScreenActivity screen = ring();
        // At 59 seconds the automatic snooze has not yet run, so the player still exists. One more
        // second reaches the 1-minute mark, the player is cleared and the snooze panel shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNotNull(FireScreenActivity.mediaPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, FireScreenActivity.mediaPlayer);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLl_CancelAlarm1).getVisibility());
        assertFalse(screen.isFinishing());
        // Automatic dismiss counts from the ring, so the 3 minutes end here: 59 s + 1 s + 120 s =
        // 180 s. The screen finishes and the alarm is stored off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(screen.isFinishing());
        assertFalse(stored().get(0).getAsJsonObject().get("enabled").getAsBoolean());
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class and cannot load on sdk 35. */
    @Implements(WallpaperManager.class)
    public static class NoLiveWallpaper {
        /**
         * Only this method is shadowed; it reports that no live wallpaper is set.
         */
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    @Test
    @Config(shadows = NoLiveWallpaper.class)
    public void bootReschedulesEveryEnabledAlarm() {
        setAlarm(7, 30, "Off");
        setAlarm(18, 5, "", R.id.mTxt_Mon, R.id.mTxt_Wed);
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -1); // set for tomorrow, as its time today has gone
        AlarmsActivity list = setAlarm(passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE), "Wake up");
        // Row 0 is the 7:30 "Off" alarm; it is switched off so that the boot handling must skip
        // it.
        row(list, 0).findViewById(R.id.mSwitch_Alarm).performClick();
        // a reboot clears every alarm
        for (ScheduledAlarm alarm : scheduled()) {
            alarmManager.cancel(alarm.operation);
        }
        // The broadcast reaches the app's own boot receivers, and idle lets them run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(3, scheduled().size());
        int minutes = 0;
        for (ScheduledAlarm alarm : scheduled()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            minutes += at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            assertEquals(0, alarm.getWindowLengthMs()); // exact
        }
        // Only enabled alarms return: the two weekly entries at 18:05 and the passed-minute one.
        // If passed is 9:41, for example, the sum is 2 × 1085 + 581 = 2751, with no 7:30 among
        // them.
        assertEquals(2 * (18 * 60 + 5) + passed.get(Calendar.HOUR_OF_DAY) * 60 + passed.get(Calendar.MINUTE), minutes);

        // Killed and restarted by the system, the service gets no intent and adds no alarm.
        Robolectric.buildService(AlarmServices.class).create().get().onStartCommand(null, 0, 2);
        assertEquals(3, stored().size());
    }
}
