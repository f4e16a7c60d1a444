/*
 * Checks the alarm settings screen through its dialogs and checkboxes, comparing what it stores in
 * the "AlarmSetting" preferences with the summaries it shows. Each test builds a fresh screen in
 * setUp. open clicks a row and returns the newest AlertDialog. click presses views in that dialog
 * and idles the main looper, so listeners and preference writes finish before asserts. pick opens
 * the snooze length dialog, checks the default of 5 and feeds a new value to its change listener.
 * Several tests rebuild the screen to show that stored values are read back on creation.
 */
package com.example.smartclock4.alarmsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AlarmSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 16: the alarm settings screen writes what the ringing screen reads from "AlarmSetting". */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest {
    AlarmSettingsActivity a;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AlarmSettingsActivity.class).setup().get();
        // Mode 0 is MODE_PRIVATE; this is the same file the screen writes to.
        prefs = a.getSharedPreferences("AlarmSetting", 0);
    }

    AlertDialog open(int row) {
        a.findViewById(row).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void click(AlertDialog d, int... ids) {
        // Views are clicked in the order given, which matters where ticking one checkbox unticks
        // another.
        for (int id : ids) d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    AlertDialog pick(int minutes) {
        AlertDialog d = open(R.id.mLl_SnoozeDuration);
        NumberPicker p = d.findViewById(R.id.dialog_number_picker);
        assertEquals(5, p.getValue());
        // NumberPicker.setValue does not notify the change listener, so the captured listener is
        // called directly, moving from 5 to the new value as a user scroll would.
        shadowOf(p).getOnValueChangeListener().onValueChange(p, 5, minutes);
        return d;
    }

    @Test
    public void snoozeLengthOkStoresAndShowsMinutes() {
        assertEquals("5 minutes", text(R.id.mTxt_SnoozeDuration));
        AlertDialog d = pick(12);
        click(d, R.id.mBtn_Ok);
        assertFalse(d.isShowing());
        assertEquals(12, prefs.getInt("Snoozenumber", 0));
        assertEquals("12 minutes", text(R.id.mTxt_SnoozeDuration));
    }

    @Test
    public void snoozeLengthCancelStoresNothing() {
        // After Cancel the key stays absent, and reopening the dialog starts at 5 again, so the
        // picked 20 is not kept by the screen either.
        AlertDialog d = pick(20);
        click(d, R.id.mBtn_Cancel);
        assertFalse(d.isShowing());
        assertFalse(prefs.contains("Snoozenumber"));
        assertEquals("5 minutes", text(R.id.mTxt_SnoozeDuration));
        assertEquals(5, ((NumberPicker) open(R.id.mLl_SnoozeDuration).findViewById(R.id.dialog_number_picker)).getValue());
    }

    @Test
    public void automaticSnoozeAndDismissStoreMinutesAndLabels() {
        AlertDialog d = open(R.id.mLl_AutomaticSnooze);
        assertEquals("Automatic snooze", ((TextView) d.findViewById(R.id.mTxt_DialogTitle)).getText().toString());
        // Both automatic dialogs share one layout, told apart by their title. Each OK stores the
        // minutes as an int and a "N minute" label.
        click(d, R.id.mRb_ThreeMinute, R.id.mBtn_Ok);
        d = open(R.id.mLl_AutomaticDismiss);
        assertEquals("Automatic dismiss", ((TextView) d.findViewById(R.id.mTxt_DialogTitle)).getText().toString());
        click(d, R.id.mRb_FiveMinute, R.id.mBtn_Ok);

        assertEquals(3, prefs.getInt("automaticSnooze", 0));
        assertEquals("3 minute", prefs.getString("automaticSnoozeString", null));
        assertEquals(5, prefs.getInt("automaticDismiss", 0));
        assertEquals("5 minute", prefs.getString("automaticDismissString", null));
        assertEquals("3 minute", text(R.id.mTxt_AutomaticSnooze));
        assertEquals("5 minute", text(R.id.mTxt_AutomaticDismiss));
        // The radio states are stored too and seed the dialog next time.
        assertTrue(prefs.getBoolean("snoozeThreeMinute", false));
        assertFalse(prefs.getBoolean("dismissNever", true));
        d = open(R.id.mLl_AutomaticSnooze);
        assertEquals(R.id.mRb_ThreeMinute, ((android.widget.RadioGroup) d.findViewById(R.id.mRg_AutomaticSnooze_dismiss)).getCheckedRadioButtonId());
        // Closed with Back, then 2 picked in the dismiss dialog: stored for dismiss alone.
        d.cancel();
        // The Back-cancelled snooze dialog leaves its value alone, so the 2 picked here changes
        // only automaticDismiss.
        click(open(R.id.mLl_AutomaticDismiss), R.id.mRb_TwoMinute, R.id.mBtn_Ok);
        assertEquals(3, prefs.getInt("automaticSnooze", 0));
        // A cancelled pick is not committed by the next apply().
        click(open(R.id.mLl_AutomaticSnooze), R.id.mRb_OneMinute, R.id.mBtn_Cancel);
        // The vibration checkbox writes preferences at once, so a cancelled one-minute pick still
        // pending in an editor would be written now.
        a.findViewById(R.id.mCb_Vibration).performClick();
        assertFalse(prefs.getBoolean("snoozeOneMinute", false));
        // A fresh screen's OK without a new pick keeps the stored minutes.
        a = Robolectric.buildActivity(AlarmSettingsActivity.class).setup().get();
        // A fresh screen's OK with no radio touched keeps the stored 3.
        click(open(R.id.mLl_AutomaticSnooze), R.id.mBtn_Ok);
        assertEquals(3, prefs.getInt("automaticSnooze", 0));
    }

    @Test
    public void snoozeByDismissByStoreFlagsAndListsAndShowNone() {
        AlertDialog d = open(R.id.mLl_SnoozeBy);
        // Checking dismiss-by-volume unchecks snooze-by-volume: one source never does both.
        click(d, R.id.mCb_SnoozeVolume, R.id.mCb_SnoozeShaking, R.id.mCb_DismissPower, R.id.mCb_DismissVolume, R.id.mBtn_Ok);
        assertFalse(prefs.getBoolean("snoozeVolume", true));
        assertTrue(prefs.getBoolean("snoozeShaking", false));
        assertTrue(prefs.getBoolean("dismissVolume", false));
        assertTrue(prefs.getBoolean("dismissPower", false));
        // Lists are stored as JSON arrays of names. The summary joins them with " / " and a
        // trailing space, and an empty list shows "None".
        assertEquals("[\"shaking\"]", prefs.getString("snoozeByString", null));
        assertEquals("[\"power\",\"volume\"]", prefs.getString("dismissByString", null));
        assertEquals("shaking ", text(R.id.mTxt_SnoozeBy));
        assertEquals("power / volume ", text(R.id.mTxt_DismissBy));
        // Ticks that were cancelled are not stored by a later OK.
        click(open(R.id.mLl_SnoozeBy), R.id.mCb_SnoozePower, R.id.mBtn_Cancel);
        click(open(R.id.mLl_SnoozeBy), R.id.mBtn_Ok);
        assertEquals("[\"shaking\"]", prefs.getString("snoozeByString", null));

        // A fresh screen reads the lists back.
        a = Robolectric.buildActivity(AlarmSettingsActivity.class).setup().get();
        assertEquals("power / volume ", text(R.id.mTxt_DismissBy));
        d = open(R.id.mLl_DismissBy);
        // The dismiss dialog holds the same checkboxes as the snooze dialog, so clicking shaking
        // and both dismiss boxes turns them all off and empties both lists.
        click(d, R.id.mCb_SnoozeShaking, R.id.mCb_DismissPower, R.id.mCb_DismissVolume, R.id.mBtn_Ok);
        assertEquals("[]", prefs.getString("dismissByString", null));
        assertFalse(prefs.getBoolean("dismissPower", true));
        assertEquals("None", text(R.id.mTxt_SnoozeBy));
        assertEquals("None", text(R.id.mTxt_DismissBy));
    }

    @Test
    public void checkBoxesStoreFlags() {
        // Checkboxes store on click with no OK. Vibration starts on, so one click stores false;
        // the other two start off.
        a.findViewById(R.id.mCb_Vibration).performClick();
        a.findViewById(R.id.mCb_IncreseVolume).performClick();
        a.findViewById(R.id.mCb_RepeatMessage).performClick();
        assertFalse(prefs.getBoolean("vibration", true));
        assertTrue(prefs.getBoolean("increaseVolume", false));
        assertTrue(prefs.getBoolean("repeatMessage", false));
    }
}
