/*
 * A Runnable wrapper that calls FireScreenActivity.snoozeAlarm on the given screen when its posted
 * delay runs out.
 */
package app.listeners;

import com.example.smartclock4.Activity.FireScreenActivity;

/**
 * Posted by FireScreenActivity when automatic snooze is on; snoozes the ringing alarm once the
 * set minutes have passed.
 */
public class SnoozeTask implements Runnable {

    public final FireScreenActivity activity;

    public SnoozeTask(FireScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after whatever delay it was posted with; the task itself holds no timing.
        FireScreenActivity.snoozeAlarm(activity);
    }
}
