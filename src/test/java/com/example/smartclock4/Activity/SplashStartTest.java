/*
 * Starts the app from its launcher intent and follows SplashActivity until home. The home screen
 * opens two seconds after launch and the splash finishes. Launching also copies the remote config
 * defaults into the static AdConfig fields.
 */
package com.example.smartclock4.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ads.AdConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher start without network (ads off); AppStartTest takes the path with network, through the unfilled ads. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    Application app;
    ConnectivityManager connectivity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
    }

    SplashActivity launch() {
        // The tests rely on the manifest's MyApplication being the running application.
        assertEquals(MyApplication.class, app.getClass());
        // Uses the launcher intent, so the splash starts as the launcher would start it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    void assertHomeAfterTwoSeconds(SplashActivity splash) {
        // At 1900 ms nothing has started yet; at 2000 ms home has, which bounds the delay from
        // both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkHomeOpensDirectly() {
        // No active network means ads are off, so no ad step stands between the splash and home.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertHomeAfterTwoSeconds(launch());
    }

    @Test
    public void remoteConfigDefaultsReachAdConfig() {
        // Blanking the fields first proves that the values come from this launch.
        AdConfig.bannerId = AdConfig.middleInterstitialId = AdConfig.appOpenId = "";
        AdConfig.clickLimit = 0;
        launch();
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdConfig.bannerId);
        assertEquals("ca-app-pub-3940256099942544/8691691433", AdConfig.middleInterstitialId);
        assertEquals("ca-app-pub-3940256099942544/3419835294", AdConfig.appOpenId);
        // The click limit default is 3.
        assertEquals(3, AdConfig.clickLimit);
    }
}
