/*
 * Starts the app the way the launcher would and follows it from the splash screen to the home
 * screen under Robolectric. The test first checks that the manifest's application class is the one
 * running and grants the storage and location permissions. It then resolves the launcher intent,
 * runs the splash, and advances the main looper so that the splash's timed hand-off can happen. It
 * builds the home screen from the intent the splash started. Each home entry is printed with a
 * label found by walking its view tree, and each entry must have a click listener.
 */
package com.example.smartclock4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdConfig;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.HomeActivity;
import com.example.smartclock4.Activity.MyApplication;
import com.example.smartclock4.Activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher and prints the screen it reaches with that screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartReachesHome() {
        // Robolectric creates the application class named in the manifest, so this checks which
        // class that is.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyApplication.class, app.getClass());
        // These are granted before any activity is built, so permission checks made during splash
        // or home setup find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Resolving through the package manager tests the manifest's launcher filter itself
        // instead of naming the splash class directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The host's network is up, so the splash goes through the ads, which never fill.
        assertTrue(AdConfig.canShowAds(app));

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // This runs every main-looper task due within two seconds of virtual time, which is the
        // span in which the splash must start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This pops the first activity start recorded on the shadow application; if the splash had
        // not moved on it would be null and the next line would throw.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Building from the splash's own intent passes along any extras it set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        int[] entries = {R.id.mLl_SetWallpaper, R.id.mLl_SetAlarm, R.id.mLl_NightClock, R.id.mLl_Settings};
        for (int id : entries) {
            View entry = home.findViewById(id);
            // The entry is printed before the assert, so an entry without a listener still shows
            // up in the output with its label.
            System.out.println("  entry: " + label(entry) + (entry.hasOnClickListeners() ? "" : " (not wired)"));
            assertTrue(entry.hasOnClickListeners());
        }
    }

    /**
     * Depth-first search for the first non-empty text: a TextView gives its own text, a ViewGroup
     * gives the first non-empty label among its children in order, and any other view gives "".
     * For example, a layout holding an ImageView and then a TextView "Alarm" yields "Alarm",
     * because the ImageView gives "".
     */
    static String label(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = label(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }
}
