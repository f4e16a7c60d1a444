/*
 * A Runnable wrapper that calls FireScreenActivity.dismissAlarm on the given screen when its
 * posted delay runs out.
 */
package app.listeners;

import com.example.smartclock4.Activity.FireScreenActivity;

/**
 * Posted by FireScreenActivity when automatic dismiss is on; dismisses the alarm once the set
 * minutes have passed.
 */
public class AutoDismissTask implements Runnable {

    public final FireScreenActivity activity;

    public AutoDismissTask(FireScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after whatever delay it was posted with; the task itself holds no timing.
        FireScreenActivity.dismissAlarm(activity);
    }
}
