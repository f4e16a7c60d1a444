/*
 * Checks that each AppOpenManager reacts when the process comes back to the foreground, by
 * counting its log lines under the AppOpenManager tag. returnToForeground clears the log, sends
 * the process lifecycle through stop and start, and drains the main looper. The static
 * skipNextShow flag is shared by every manager and is used up by the first start that sees it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.smartclock4.Ads.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app-open ad on each return to the foreground, through MyApplication's AppOpenManager. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Counts only messages that begin with the given text, so one log call counts once even if its
     * message goes on after the prefix.
     */
    static int logged(String start) {
        return (int) ShadowLog.getLogsForTag("AppOpenManager").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** The process goes to the background and comes back, as the host reports it. */
    static void returnToForeground() {
        ShadowLog.clear();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The stop must come first so that the following start is a fresh transition that reaches
        // the observers again.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Runs any work the managers posted, so their log lines exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipsOneStartAfterSkipNextShowAndTriesALoadOtherwise() {
        // Each application made in this run has added a manager; exactly one of their starts is skipped.
        AppOpenManager.skipNextShow = true;
        returnToForeground();
        int managers = logged("onStart");
        assertTrue(managers >= 1);
        // Example: with 2 managers, one skips and the other logs "Can not show ad.", so 1 is
        // expected.
        assertEquals(managers - 1, logged("Can not show ad."));
        assertFalse(AppOpenManager.skipNextShow);

        // With the flag already cleared, every manager logs one start, one "Can not show ad." and
        // one "onFailed", the last marking a load attempt that did not succeed.
        returnToForeground();
        assertEquals(managers, logged("onStart"));
        assertEquals(managers, logged("Can not show ad."));
        assertEquals(managers, logged("onFailed"));
    }
}
