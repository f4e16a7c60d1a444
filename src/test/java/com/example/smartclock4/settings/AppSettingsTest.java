/*
 * Drives the settings activity under Robolectric and checks each setting twice: the value it
 * leaves in the "digitalClock" preferences, and the static field ClockRenderer holds after a new
 * renderer reloads them. setUp builds a new activity for each test. open clicks a row and idles
 * the main looper so the dialog it shows can be fetched as the latest AlertDialog; choose adds a
 * list pick and a button press on top. Wallpaper removal runs with the local WallpaperManager
 * shadow, whose static fields supply the live wallpaper and record clears. Share, rate and privacy
 * launches are read from the activity shadow's queue of started activities.
 */
package com.example.smartclock4.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.clock.ClockRenderer;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AppSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18-24: the settings screen stores what ClockRenderer reads from "digitalClock". */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    AppSettingsActivity a;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Mode 0 is MODE_PRIVATE.
        prefs = a.getSharedPreferences("digitalClock", 0);
    }

    void idle() {
        // Runs work posted to the main looper, such as showing a dialog, before the test inspects
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog open(int row) {
        a.findViewById(row).performClick();
        // Idling first lets any work the click posted run, so the latest-dialog lookup finds the
        // dialog this row opened.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the renderer as the live wallpaper does, so it reloads every setting. */
    void renderer() {
        // The instance is dropped, because the tests read only the static fields its constructor
        // fills.
        new ClockRenderer(a.getApplicationContext());
    }

    /** Taps row index of a single-choice dialog, then presses the given button. */
    AlertDialog choose(int row, int index, int button) {
        AlertDialog d = open(row);
        // Position and id are both the index; this checks that item in the single-choice list
        // before a button is pressed.
        d.getListView().performItemClick(null, index, index);
        d.getButton(button).performClick();
        idle();
        assertFalse(d.isShowing());
        return d;
    }

    void layout(View v) {
        // RecyclerView binds its rows during layout, so a forced 500 by 500 pass gives getChildAt
        // real rows to tap and inspect.
        int size = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        v.measure(size, size);
        v.layout(0, 0, 500, 500);
    }

    @Test
    public void togglesFlipStoredFlagAndLook() {
        // The four arrays run in parallel: row i is tapped, keys[i] is the preference it writes,
        // defaults[i] is the value assumed when unset and texts[i] is the label whose colour shows
        // the state.
        int[] rows = {R.id.mLl_ShowDate, R.id.mLl_ShowSecond, R.id.mLl_ShowDay, R.id.mLl_ShowWeather,
                R.id.mLl_24HourFormat, R.id.mLl_Am_Pm, R.id.mLl_GlowEffect, R.id.mLl_HeadlineMode, R.id.mLl_ParallaxEffect};
        String[] keys = {"dateCheck", "showSecond", "dayCheck", "weatherCheck", "hourFormat", "am_pm",
                "glowEffect", "headlineMode", "parallaxEffect"};
        boolean[] defaults = {true, true, true, false, false, true, false, false, false};
        TextView[] texts = {a.dateText, a.secondText, a.dayText, a.weatherText, a.hourFormatText, a.amPmText,
                a.glowText, a.headlineText, a.parallaxText};
        // Active labels use action_bar_color and inactive ones use text_color.
        int on = ContextCompat.getColor(a, R.color.action_bar_color), off = ContextCompat.getColor(a, R.color.text_color);
        for (int i = 0; i < rows.length; i++) {
            // Worked case: weatherCheck defaults to false, so its label starts inactive; one tap
            // stores true and turns the label active.
            assertEquals(keys[i], defaults[i] ? on : off, texts[i].getCurrentTextColor());
            a.findViewById(rows[i]).performClick();
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
            assertEquals(keys[i], defaults[i] ? off : on, texts[i].getCurrentTextColor());
        }
        // The talking clock is a checkbox rather than a row, and its flag defaults to false.
        a.talkingClockBox.performClick();
        assertTrue(prefs.getBoolean("takingClockCheck", false));

        renderer();
        // After one tap each flag is the opposite of its default, so the four defaults that were
        // true now read false, and the rest read true; am_pm feeds amPm and parallaxEffect feeds
        // parallaxEnabled.
        assertFalse(ClockRenderer.dateCheck || ClockRenderer.showSecond || ClockRenderer.dayCheck || ClockRenderer.amPm);
        assertTrue(ClockRenderer.weatherCheck && ClockRenderer.hourFormat && ClockRenderer.glowEffect
                && ClockRenderer.headlineMode && ClockRenderer.parallaxEnabled && ClockRenderer.takingClockCheck);

        // A second tap flips back; a new screen shows the stored state.
        a.findViewById(R.id.mLl_ShowDate).performClick();
        // dateCheck went from true to false and is now true again.
        assertTrue(prefs.getBoolean("dateCheck", false));
        // A second activity reads the stored values on creation: glowEffect is still true from the
        // loop, so its label shows the active colour.
        AppSettingsActivity b = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertEquals(on, b.glowText.getCurrentTextColor());
        assertTrue(b.talkingClockBox.isChecked());
    }

    @Test
    public void colourTapStoresRowColourAndMarksIt() {
        AlertDialog d = open(R.id.mLl_ClockColor);
        RecyclerView grid = d.findViewById(R.id.mRv_ClockColor);
        layout(grid);
        // Child 3 is the fourth row.
        View row = grid.getChildAt(3);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre make a real tap, so the grid's own
        // touch handling picks the row.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        // Row 3 stores circleColor entry 2, so rows sit one place after their array entry, while
        // fontColorPosition keeps the row index 3.
        int colour = Color.parseColor(a.getResources().getStringArray(R.array.circleColor)[2]);
        assertEquals(colour, prefs.getInt("fontColor", 0));
        assertEquals(3, prefs.getInt("fontColorPosition", 0));
        // A second layout rebinds the rows, so only the tapped row shows its check image.
        layout(grid);
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.mIv_Right).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.mIv_Right).getVisibility());

        // Cancel only closes the dialog; the colour was already stored by the tap, and the
        // renderer still reads it below.
        d.findViewById(R.id.mBtn_Cancel).performClick();
        assertFalse(d.isShowing());
        renderer();
        assertEquals(colour, ClockRenderer.fontColor);
    }

    @Test
    public void fontOkStoresAssetAndIsMarkedNextTime() {
        AlertDialog d = open(R.id.mLl_ClockFont);
        // With nothing stored, the Ds-digital button starts checked.
        assertTrue(((RadioButton) d.findViewById(R.id.mRb_Ds_digital)).isChecked());
        d.findViewById(R.id.mRb_Ticking_TimebombBB).performClick();
        d.findViewById(R.id.mBtn_Ok).performClick();
        assertFalse(d.isShowing());
        // The stored value is the asset path, which the renderer also turns into a typeface.
        assertEquals("fonts/TickingTimebombBB.ttf", prefs.getString("font", null));

        renderer();
        assertEquals("fonts/TickingTimebombBB.ttf", ClockRenderer.font);
        assertNotNull(ClockRenderer.typeface);
        d = open(R.id.mLl_ClockFont);
        // Reopening reads the stored path back and checks the matching button.
        assertTrue(((RadioButton) d.findViewById(R.id.mRb_Ticking_TimebombBB)).isChecked());
    }

    @Test
    public void cancelStoresNothing() {
        AlertDialog d = open(R.id.mLl_ClockFont);
        d.findViewById(R.id.mRb_Stencil).performClick();
        d.findViewById(R.id.mBtn_Cancel).performClick();
        assertFalse(d.isShowing());
        // Neither font Cancel nor the position dialog's negative button writes anything, even
        // after a choice inside each dialog, so the preferences stay empty; this also shows that
        // opening the screen stores nothing.
        choose(R.id.mLl_ClockPosition, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void positionSizeAndDateFormatStoreWhatRendererReads() {
        // Picks index 0 for position, 2 for size and 3 for date format.
        choose(R.id.mLl_ClockPosition, 0, DialogInterface.BUTTON_POSITIVE);
        choose(R.id.mLl_ClockSize, 2, DialogInterface.BUTTON_POSITIVE);
        choose(R.id.mLl_DateFormat, 3, DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, prefs.getInt("selectedClockPosition", -1));
        assertEquals(3, prefs.getInt("selectDateFormat", -1));
        // dateFormatPreviews holds sample dates; the preview at index 3 is year-month-day, and
        // that text, not a pattern, is what gets stored and shown.
        String preview = a.dateFormatPreviews[3];
        assertTrue(preview.matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(preview, prefs.getString("dateFormatString", null));
        assertEquals(preview, a.dateFormatText.getText().toString());

        renderer();
        // The renderer turns position index 0 into "Top", keeps size index 2 and ends with the
        // pattern yyyy-MM-dd for date format 3.
        assertEquals("Top", ClockRenderer.clockPosition);
        assertEquals(2, ClockRenderer.clockSize);
        assertEquals("yyyy-MM-dd", ClockRenderer.dateFormat);
        // Reopening the size dialog checks the stored index.
        assertEquals(2, open(R.id.mLl_ClockSize).getListView().getCheckedItemPosition());
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class and cannot load on sdk 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static, so the value outlives each shadow instance; getWallpaperInfo reports it as the
         * current live wallpaper.
         */
        static WallpaperInfo live;
        /**
         * Records that clear() ran, in place of removing any wallpaper.
         */
        static boolean cleared;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return live;
        }

        @Implementation
        protected void clear() {
            cleared = true;
        }
    }

    /**
     * Opens the remove dialog, confirms with Yes and returns the text of the toast the activity
     * showed.
     */
    String confirmRemove() {
        AlertDialog d = open(R.id.mBtn_RemoveWallpaper);
        d.findViewById(R.id.mBtn_Yes).performClick();
        assertFalse(d.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void removeWallpaperClearsOnlyThisAppsLiveWallpaper() throws Exception {
        // Resolves this app's own wallpaper service with its metadata, so that a WallpaperInfo can
        // be built from it.
        ResolveInfo service = a.getPackageManager().resolveService(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(a.getPackageName()), PackageManager.GET_META_DATA);
        Wallpapers.live = new WallpaperInfo(a, service);
        // Static state survives between tests, so it is reset here.
        Wallpapers.cleared = false;
        // WallpaperInfo reads its package name from this same ServiceInfo, so changing the field
        // after construction changes what the activity sees.
        service.serviceInfo.packageName = "com.other.wallpaper";
        // A live wallpaper from another package counts as not set, and clear is never called for
        // it.
        assertEquals("Live wallpaper not set on your device", confirmRemove());
        assertFalse(Wallpapers.cleared);

        service.serviceInfo.packageName = a.getPackageName();
        assertEquals("Wallpaper remove successfully", confirmRemove());
        assertTrue(Wallpapers.cleared);
    }

    @Test
    public void shareRateAndPrivacySendTheirIntents() {
        a.findViewById(R.id.mLl_Share).performClick();
        // getNextStartedActivity takes launches off the queue, so each later call sees the next
        // one.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.enhance.digitalclock.widget"));

        a.findViewById(R.id.mLl_RateUs).performClick();
        assertEquals("market://details?id=com.enhance.digitalclock.widget", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.mLl_Privacy_Policy).performClick();
        Intent policy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/home", policy.getDataString());
    }
}
