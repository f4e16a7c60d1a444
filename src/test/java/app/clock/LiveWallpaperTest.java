/*
 * Drives the live wallpaper engine on a fake surface and reads back what it draws through
 * Robolectric's legacy canvas shadow. startEngine builds a new service and engine, which read the
 * shared digitalClock preferences. frame then gives them a fresh 1080x1920 canvas and reports a
 * surface change, so one frame is drawn into that canvas. The tests cover the home entry that
 * opens the system chooser, stored colours, double-tap speech, and the weather lookup against a
 * local WeatherServer, with the city taken from the CityGeocoder shadow.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.HomeActivity;
import com.example.smartclock4.Services.LiveWallpaperService;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    /** The host's geocoder, answering with this city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so a test sets it before startEngine, and every geocoder lookup in that test
         * answers with it.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    Application app;
    SharedPreferences prefs;
    Canvas canvas;
    /**
     * Replaced on each startEngine call, so later assertions always refer to the newest engine.
     */
    LiveWallpaperService.WallpaperEngine engine;
    // The host's surface: lockCanvas hands out the current canvas.
    final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas : null);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is private mode; this is the same file the engine reads, so edits here steer what
        // it draws.
        prefs = app.getSharedPreferences("digitalClock", 0);
    }

    /**
     * A new service and engine per call means preferences and the geocoder city are read afresh at
     * each start.
     */
    void startEngine() {
        engine = (LiveWallpaperService.WallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
    }

    ShadowLegacyCanvas frame() {
        // A new canvas per frame keeps the shadow's history to this frame's drawing only, so text
        // event 0 is the first text of this frame.
        canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        engine.onSurfaceChanged(holder, 0, 1080, 1920);
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    static List<String> texts(ShadowLegacyCanvas c) {
        List<String> texts = new ArrayList<>();
        // Collects every drawn string in drawing order, for checks that do not depend on position.
        for (int i = 0; i < c.getTextHistoryCount(); i++) texts.add(c.getDrawnTextEvent(i).text);
        return texts;
    }

    @Test
    public void homeWallpaperEntrySendsChooserForThisService() {
        // Granting these lets HomeActivity wire its entries, which it does only once the
        // permissions are held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops anything started during setup, so the next intent is the one the click sends.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.mLl_SetWallpaper).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void engineDrawsStoredColoursAndNextFrameShowsChange() {
        prefs.edit().putInt("backgroundColor", 0xFF102030).putInt("fontColor", 0xFFFFEE00).commit();
        startEngine();
        ShadowLegacyCanvas c = frame();
        // The description prints the colour as a signed int, so the expected text is built the
        // same way rather than written out.
        assertTrue(c.getDescription().contains("draw color " + 0xFF102030));
        assertTrue(c.getDrawnTextEvent(0).text.matches("\\d\\d:\\d\\d"));
        assertEquals(0xFFFFEE00, c.getDrawnTextEvent(0).paint.getColor());

        // Only the preference changes and the engine is not restarted, so the next frame must pick
        // up the new value by itself.
        prefs.edit().putInt("backgroundColor", 0xFF00FF00).commit();
        assertTrue(frame().getDescription().contains("draw color " + 0xFF00FF00));
    }

    void doubleTap() {
        // Letting a second pass first keeps taps from an earlier call from pairing with these.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at the same point, 100 ms apart between the first up and the second
        // down, each pair 50 ms long.
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void doubleTapSpeaksTimeOnlyWithTalkingClockOn() {
        startEngine();
        frame();
        // The host sends touches only to a wallpaper window without FLAG_NOT_TOUCHABLE.
        assertEquals(0, (int) ReflectionHelpers.getField(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        doubleTap();
        // With the talking clock preference unset, the double tap speaks nothing.
        assertNull(shadowOf(engine.textToSpeech).getLastSpokenText());

        prefs.edit().putBoolean("takingClockCheck", true).commit();
        doubleTap();
        // The spoken text starts with HH:MM and ends in non-digits, so the time is followed by
        // words.
        assertTrue(shadowOf(engine.textToSpeech).getLastSpokenText().matches("\\d\\d:\\d\\d\\D+"));
        // The engine's end ends its speech engine too.
        engine.onDestroy();
        assertTrue(shadowOf(engine.textToSpeech).isShutdown());
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locatedCityTemperatureIsStoredAndDrawnUnknownCityOrNoServiceStoresNothing() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = WeatherServer.start(0);
        try {
            prefs.edit().putString("weatherUrl", "http://127.0.0.1:" + server.getAddress().getPort())
                    .putBoolean("weatherCheck", true).commit();
            Location location = new Location("network");
            location.setLatitude(59.9);
            location.setLongitude(10.7);
            // An enabled network provider with a last known fix lets the engine locate without
            // waiting for updates.
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled("network", true);
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("network", location);
            // Runs AsyncTask work inline, so the weather lookup is finished once the main looper
            // is idled.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

            CityGeocoder.city = "Tokyo";
            startEngine();
            ShadowLooper.idleMainLooper();
            // Tokyo is a city the local server answers, and the result is stored as the text the
            // clock draws.
            assertEquals("16\u00b0c", prefs.getString("weather", null));
            assertTrue(texts(frame()).contains("16\u00b0c"));

            // Clearing the stored value makes the next null check about the new lookup alone.
            prefs.edit().remove("weather").commit();
            CityGeocoder.city = "Atlantis";
            startEngine();
            ShadowLooper.idleMainLooper();
            // A city the server does not know leaves nothing stored.
            assertNull(prefs.getString("weather", null));

            // No service at the address: nothing is stored, and the clock goes on.
            prefs.edit().putString("weatherUrl", "http://127.0.0.1:1").commit();
            CityGeocoder.city = "Oslo";
            // Port 1 has no listener, so the request fails; the test only requires that nothing is
            // stored and that the engine still starts.
            startEngine();
            ShadowLooper.idleMainLooper();
            assertNull(prefs.getString("weather", null));
        } finally {
            // In finally, so the server is stopped even when an assertion fails; 0 means no delay.
            server.stop(0);
        }
    }
}
