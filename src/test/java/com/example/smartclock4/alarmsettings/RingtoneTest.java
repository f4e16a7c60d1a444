/*
 * Checks the ringtone screen opened from the alarm settings, using a Media provider registered for
 * the "media" authority that returns two tones for internal audio queries. setUp opens the
 * settings screen, clicks its ringtone row and builds RingtoneActivity from the intent that click
 * started. Rows are read and tapped through touch events on the laid-out RecyclerView. The choice
 * is stored in "AlarmSetting", which the settings screen reads back when it resumes and the
 * ringtone screen uses to mark the chosen row when it reopens.
 */
package com.example.smartclock4.alarmsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AlarmSettingsActivity;
import com.example.smartclock4.Activity.RingtoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 17: the ringtone screen, opened from the alarm settings' ringtone row. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /** The device's media store with two system tones. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "title", "uri", "title_key"});
            // Only internal audio queries get rows; any other query gets an empty cursor with the
            // same columns. The uri column is empty, yet Beta is expected to store ".../media/8",
            // that is, a uri ending in its _id.
            if (uri.toString().startsWith("content://media/internal/audio/media")) {
                c.addRow(new Object[] {7, "Alpha", "", "alpha"});
                c.addRow(new Object[] {8, "Beta", "", "beta"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    ActivityController<AlarmSettingsActivity> settings;
    RingtoneActivity r;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
        // Every tone reports 3000 ms, so a preview is still playing when a test checks it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        settings = Robolectric.buildActivity(AlarmSettingsActivity.class).setup();
        settings.get().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        r = openRingtones();
        prefs = r.getSharedPreferences("AlarmSetting", 0);
    }

    RingtoneActivity openRingtones() {
        settings.get().findViewById(R.id.mLl_RingtoneName).performClick();
        // The click on the settings row records a start on the settings activity's shadow instead
        // of launching it, so the screen is built here from that intent.
        Intent i = shadowOf(settings.get()).getNextStartedActivity();
        return Robolectric.buildActivity(RingtoneActivity.class, i).setup().get();
    }

    RecyclerView list() {
        return r.findViewById(R.id.mRv_Ringtone);
    }

    String row(int i) {
        // getChildAt indexes attached children, which match adapter positions here because the
        // list is short and never scrolled.
        return ((TextView) list().getChildAt(i).findViewById(R.id.mTxt_RingtoneTitle)).getText().toString();
    }

    void tap(int i) {
        View child = list().getChildAt(i);
        // A down and then an up 50 ms later, at x 10 and the row's vertical centre, reach the row
        // through the RecyclerView as a finger tap would. idle lets any work posted by the handler
        // run.
        float y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDefaultAndSystemTones() {
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("default ringtone", row(0));
        // Row 0 is the built-in entry, whose value is the system default alarm alert uri; it is
        // marked when nothing has been chosen yet.
        assertEquals(Settings.System.DEFAULT_ALARM_ALERT_URI.toString(), r.ringtoneModels.get(0).value);
        assertEquals("Alpha", row(1));
        assertEquals("Beta", row(2));
        assertTrue(((RadioButton) list().getChildAt(0).findViewById(R.id.mRb_Ringtone)).isChecked());
    }

    @Test
    public void tapPreviewsAndMarksSetStoresIt() {
        tap(2);
        assertTrue(r.currentRingtone.isPlaying());
        assertTrue(((RadioButton) list().getChildAt(2).findViewById(R.id.mRb_Ringtone)).isChecked());
        assertFalse(((RadioButton) list().getChildAt(0).findViewById(R.id.mRb_Ringtone)).isChecked());
        // Set stops the preview, finishes the screen, and stores the title, position 2 and the
        // tone's content uri.
        r.findViewById(R.id.mBtn_Set).performClick();
        assertFalse(r.currentRingtone.isPlaying());
        assertTrue(r.isFinishing());
        assertEquals("Beta", prefs.getString("ringtoneTitle", null));
        assertEquals(2, prefs.getInt("ringtonePosition", 0));
        assertEquals("content://media/internal/audio/media/8", prefs.getString("ringtone", null));
        // Pausing and resuming the settings screen makes it reread the stored title for its
        // ringtone row.
        settings.pause().resume();
        assertEquals("Beta", ((TextView) settings.get().findViewById(R.id.mTxt_RingtoneName)).getText().toString());
        // The stored position marks the row when the screen opens again.
        r = openRingtones();
        assertTrue(((RadioButton) list().getChildAt(2).findViewById(R.id.mRb_Ringtone)).isChecked());
        // Set without a new tap keeps the stored choice.
        r.findViewById(R.id.mBtn_Set).performClick();
        assertEquals("content://media/internal/audio/media/8", prefs.getString("ringtone", null));
    }

    @Test
    public void cancelStoresNothing() {
        tap(1);
        r.findViewById(R.id.mBtn_Cancel).performClick();
        assertFalse(r.currentRingtone.isPlaying());
        assertTrue(r.isFinishing());
        // Cancel writes nothing at all, not even the previewed row.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void ownTonePickedIsAddedAndKept() {
        r.findViewById(R.id.mIv_AddRingtone).performClick();
        Intent pick = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        Uri own = Uri.parse("content://com.android.providers.media.documents/document/MyTone");
        // The document picker's result is delivered straight to the screen with the chosen uri.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(own));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list().getAdapter().getItemCount());
        // The picked tone is added as row 3 with the title the screen worked out for it.
        assertEquals(r.selectedRingtoneTitle, row(3));
        // Its read permission is kept, so the alarm can play it after a restart.
        assertEquals(own, r.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        r.findViewById(R.id.mBtn_Set).performClick();
        assertEquals(3, prefs.getInt("ringtonePosition", 0));

        r = openRingtones();
        // Reopening still lists four rows, so the added tone is stored and reloaded in the same
        // position.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(own.toString(), r.ringtoneModels.get(3).value);
    }
}
