/*
 * Opens the home screen with permissions, overlay rights and a connected Wi-Fi network, so ads are
 * on, and follows what each entry starts. Clicks are counted in the static AdConfig.clickCount
 * against clickLimit. Below the limit a click opens its screen at once; at the limit the
 * interstitial is requested first, and because it is never filled, the screen opens once the
 * looper is idled. Static ad state is reset before each test and the click limit is restored
 * afterwards, because it outlives the test.
 */
package com.example.smartclock4.Activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import app.ads.AdConfig;
import app.ads.AdManager;

import com.enhance.digitalclock.widget.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

/** Home: permissions, its four entries with the interstitial gate (ads on, never filled), Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // A connected network is what turns ads on, so the interstitial gate is taken.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Dropping the shared manager makes each test start with a new one.
        AdManager.instance = null;
        AdConfig.clickCount = 0;
        // A limit of 1 makes the second click on an entry reach it.
        AdConfig.clickLimit = 1;
    }

    @After
    public void restoreClickLimit() {
        AdConfig.clickCount = 0;
        // Puts back 3, the remote config default, for later tests.
        AdConfig.clickLimit = 3;
    }

    HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each call consumes one started intent and returns its class name, or its action if it
        // has no component, or null if nothing was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void asksForPermissionsAndWiresEntriesOnceGranted() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)));
        // Until the permissions are granted, the entries have no click listeners.
        assertFalse(home.findViewById(R.id.mLl_Settings).hasOnClickListeners());
        // Denied, the request closes and home resumes without asking again.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        controller.pause().resume();
        // The same request object means no new request was made after the denial.
        assertSame(request, shadowOf(home).getLastRequestedPermission());

        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant result alone wires all four entries, without the activity being restarted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        for (int id : new int[] {R.id.mLl_SetWallpaper, R.id.mLl_SetAlarm, R.id.mLl_NightClock, R.id.mLl_Settings}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void entriesOpenTheirScreensBelowAndAtTheClickLimit() {
        HomeActivity home = home();
        int[] entries = {R.id.mLl_Settings, R.id.mLl_SetAlarm, R.id.mLl_NightClock};
        Class<?>[] screens = {AppSettingsActivity.class, AlarmsActivity.class, NightClockActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
            // Example: the count goes from 0 to 1, which is below the limit, so the screen opened
            // directly.
            assertEquals(1, AdConfig.clickCount);

            // At the limit the interstitial is asked for; it never fills, so the screen opens after it.
            home.findViewById(entries[i]).performClick();
            // The count 1 equals the limit 1, so this click resets the count to 0 and starts
            // nothing yet.
            assertEquals(0, AdConfig.clickCount);
            assertNull(nextStarted());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), nextStarted());
            // The screen opens only once per gated click.
            assertNull(nextStarted());
        }
    }

    @Test
    public void alarmsWithoutOverlayPermissionOpenTheOverlaySettings() {
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = home();
        home.findViewById(R.id.mLl_SetAlarm).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The overlay settings intent names this package in a package: URI.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        // Back without granting: the settings open once more, and a second Back stays home.
        shadowOf(home).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, again.getAction());
        shadowOf(home).receiveResult(again, android.app.Activity.RESULT_CANCELED, null);
        // After the second cancel, nothing more is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOpensExitActivity() {
        HomeActivity home = home();
        home.onBackPressed();
        // The exit is posted, so the looper must run before the start can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExitActivity.class.getName(), nextStarted());
        assertTrue(home.isFinishing());
        // ExitActivity finishes during its own creation.
        assertTrue(Robolectric.buildActivity(ExitActivity.class).setup().get().isFinishing());
    }
}
