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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class NightClockTest {

    NightClockActivity open(String clockPosition) {
        RuntimeEnvironment.getApplication().getSharedPreferences("digitalClock", 0).edit()
                .putString("clockPosition", clockPosition).commit();
        return Robolectric.buildActivity(NightClockActivity.class).setup().get();
    }

    int settingsGravity(NightClockActivity activity) {
        return ((FrameLayout.LayoutParams) activity.settingsButton.getLayoutParams()).gravity;
    }

    @Test
    public void showsClockKeepsScreenOnAndSettingsOppositeClock() {
        NightClockActivity activity = open("Bottom");
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ClockView clock = activity.findViewById(R.id.mClockView);
        assertTrue(clock.isShown());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        clock.draw(canvas);
        assertTrue(((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text.matches("\\d\\d:\\d\\d"));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, settingsGravity(activity));

        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, settingsGravity(open("Top")));
    }
}
