/*
 * A CountDownTimer bound to a TextView: the platform calls onTick each interval with the time
 * left, and onFinish at the end.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.smartclock4.Activity.FireScreenActivity;

import java.util.Locale;

/**
 * Counts the snooze down once a second, showing the time left as "mm:ss" in the given TextView.
 */
public class AlarmCountdownTimer extends CountDownTimer {

    public final FireScreenActivity activity;
    public final TextView timerText;

    public AlarmCountdownTimer(FireScreenActivity activity, long millisInFuture, long countDownInterval, TextView timerText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timerText = timerText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second; for example, 125999 ms becomes 125 s and
        // shows "02:05".
        long seconds = millisUntilFinished / 1000;
        // Minutes are not capped at 59, so 3600 s shows "60:00"; Locale.US keeps the digits ASCII.
        timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // Set explicitly, because the last tick can come while time still remains.
        timerText.setText("00:00");
    }
}
