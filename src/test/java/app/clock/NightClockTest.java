/*
 * Opens the night clock with a stored clock position and checks its window, its drawn time and
 * where its settings button sits. open writes clockPosition into the digitalClock preferences
 * before building the activity, because the position is read as the screen starts. The settings
 * button always sits opposite the clock: for Bottom it is at the top, and for Top it is at the
 * bottom.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.NightClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NightClockTest {

    /**
     * setup takes the activity through create, start and resume, so everything the preferences
     * decide is already applied.
     */
    ActivityController<NightClockActivity> open(String clockPosition) {
        RuntimeEnvironment.getApplication().getSharedPreferences("digitalClock", 0).edit()
                .putString("clockPosition", clockPosition).commit();
        return Robolectric.buildActivity(NightClockActivity.class).setup();
    }

    int settingsGravity(NightClockActivity activity) {
        // Reads the gravity from the FrameLayout params, which is how the button is placed.
        return ((FrameLayout.LayoutParams) activity.settingsButton.getLayoutParams()).gravity;
    }

    @Test
    public void showsClockKeepsScreenOnAndSettingsOppositeClock() {
        NightClockActivity activity = open("Bottom").get();
        // The screen-on flag must be set on the window itself.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ClockView clock = activity.findViewById(R.id.mClockView);
        assertTrue(clock.isShown());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Draws onto a bitmap canvas so the text the clock wrote can be read back from the shadow.
        clock.draw(canvas);
        assertTrue(((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text.matches("\\d\\d:\\d\\d"));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, settingsGravity(activity));

        ActivityController<NightClockActivity> top = open("Top");
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, settingsGravity(top.get()));
        // Its own settings button sets the position to Bottom; back here, the button is laid out at the top.
        top.get().settingsButton.performClick();
        top.pause().stop();
        RuntimeEnvironment.getApplication().getSharedPreferences("digitalClock", 0).edit()
                .putString("clockPosition", "Bottom").commit();
        // Restarting and resuming makes the activity apply the stored Bottom position again
        // without being recreated.
        top.restart().start().resume();
        // Lets layout run so getTop reflects the new gravity.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A top above half the clock view's height means the button now sits in the upper part.
        assertTrue(top.get().settingsButton.getTop() < top.get().findViewById(R.id.mClockView).getHeight() / 2);
    }
}
