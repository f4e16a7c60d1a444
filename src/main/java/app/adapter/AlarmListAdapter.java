/*
 * Shows the saved alarms as rows in a RecyclerView and holds the state the row listeners share.
 * onBindViewHolder formats each alarm's time in 12-hour form, chooses between a day label and the
 * per-day letters, and attaches one listener per control, each built from this adapter and the
 * row's position. The fields are scratch state, shared with AlarmSwitchListener: the editor, the
 * day flags, the day lists and the Gson instance. That listener reads and writes them, so at least
 * one bind must run before any toggle, because the editor is only assigned there. cancelAlarm is
 * the one place that silences a ringing alarm and cancels a scheduled broadcast.
 */
package app.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.FireScreenActivity;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;

import java.util.ArrayList;

import app.model.AlarmItem;
import app.model.IndexedText;
import com.google.gson.Gson;

public class AlarmListAdapter extends RecyclerView.Adapter
{

    /**
     * AlarmSwitchListener uses this to turn the whole alarmList into JSON before storing it under
     * "MyObject".
     */
    public Gson gson = new Gson();

    public ArrayList<AlarmItem> alarmList;
    public Context context;

    /**
     * The listener sets these seven flags from an alarm's repeating days and sends them as service
     * extras; clearSelectedDays resets them first.
     */
    public boolean mondaySelected;
    public boolean tuesdaySelected;
    public boolean wednesdaySelected;
    public boolean thursdaySelected;
    public boolean fridaySelected;
    public boolean saturdaySelected;
    public boolean sundaySelected;

    /**
     * These are scratch fields shared with the listener; alarms points at the repeating-day list
     * of whichever alarm was last toggled.
     */
    public ArrayList<IndexedText> alarms;
    public String savedAlarms;

    /**
     * Both are assigned on every bind. The switch listener writes through prefsEditor, so it needs
     * at least one earlier bind.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public TimePickerDialog timePicker;

    /**
     * This holds the request code of a non-repeating alarm while its broadcast is looked up and
     * cancelled.
     */
    public int alarmId;

    /**
     * This is overwritten by every bind, so it only holds the alarm bound most recently, not the
     * alarm of any given row.
     */
    public AlarmItem currentAlarm;

    /**
     * The order matters: a day's index plus one is its week number, so Sunday gives 1 and Saturday
     * gives 7.
     */
    public String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * The listener rebuilds both lists each time an alarm is enabled, and both are sent to
     * AlarmServices as extras.
     */
    public ArrayList<String> dayNameList;
    public ArrayList<Integer> weekNumbers;

    /** Clears the day flags before an alarm's own days set them again. */
    public void clearSelectedDays() {
        sundaySelected = mondaySelected = tuesdaySelected = wednesdaySelected = false;
        thursdaySelected = fridaySelected = saturdaySelected = false;
    }

    /**
     * Holds the row's time and AM/PM texts, the seven day letters, the label that can replace
     * them, the switch and the delete icon.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView alarmTimeView;
        public LinearLayout dayLayout;
        public TextView sundayView;
        public TextView mondayView;
        public TextView tuesdayView;
        public TextView wednesdayView;
        public TextView thursdayView;
        public TextView fridayView;
        public TextView saturdayView;
        public TextView dayLabelView;
        public Switch alarmSwitch;
        public ImageView deleteIcon;
        public TextView amPmView;
        public LinearLayout dayListLayout;

        public AlarmViewHolder(View view) {
            super(view);
            alarmTimeView = (TextView) view.findViewById(R.id.mTxt_AlarmTime);
            dayLabelView = (TextView) view.findViewById(R.id.mTxt_day);
            deleteIcon = (ImageView) view.findViewById(R.id.mIv_Delete);
            alarmSwitch = (Switch) view.findViewById(R.id.mSwitch_Alarm);
            amPmView = (TextView) view.findViewById(R.id.mTxt_AM_PM);
            dayListLayout = (LinearLayout) view.findViewById(R.id.mLl_DayList);
            dayLayout = (LinearLayout) view.findViewById(R.id.mLl_Day);
            sundayView = (TextView) view.findViewById(R.id.mTxt_Sunday);
            mondayView = (TextView) view.findViewById(R.id.mTxt_Monday);
            tuesdayView = (TextView) view.findViewById(R.id.mTxt_Tuesday);
            wednesdayView = (TextView) view.findViewById(R.id.mTxt_Wednesday);
            thursdayView = (TextView) view.findViewById(R.id.mTxt_Thursday);
            fridayView = (TextView) view.findViewById(R.id.mTxt_Friday);
            saturdayView = (TextView) view.findViewById(R.id.mTxt_Saturday);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached; RecyclerView attaches it itself.
        View alarmView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alarm1, parent, false);
        AlarmViewHolder viewHolder = new AlarmViewHolder(alarmView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
        currentAlarm = alarmList.get(listPosition);
        // a recycled holder still carries the listener of the row it showed before
        viewHolder.alarmSwitch.setOnCheckedChangeListener(null);
        viewHolder.alarmSwitch.setChecked(currentAlarm.enabled);
        String am_pm = "";

        // The 24-hour value maps to 12-hour form: 0 gives 12 AM, 12 stays 12 PM, 13 to 23 lose 12
        // and become PM, and 1 to 11 stay AM. For example, 0:05 shows "12:05 AM" and 19:30 shows
        // "07:30 PM".
        int hour = currentAlarm.hour;
        int minute = currentAlarm.minute;
        if (hour == 0) {
            hour += 12;
            am_pm = "AM";
        } else if (hour == 12) {
            am_pm = "PM";
        } else if (hour > 12) {
            hour -= 12;
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        String h_m = String.format("%02d:%02d", hour, minute);
        String time = h_m + " " + am_pm;
        // The time is split again at its single space, so "07:30 PM" gives "PM" for the small
        // label and "07:30" for the large one.
        String am_pm_1 = time.substring(time.indexOf(" ") + 1);
        String hour_min = time.substring(0, time.lastIndexOf(" "));

        viewHolder.alarmTimeView.setText(hour_min);
        viewHolder.amPmView.setText(am_pm_1);

        // When a label is present it replaces the row of day letters; otherwise the letters are
        // shown.
        if (currentAlarm.dayLabel != null) {
            viewHolder.dayLabelView.setVisibility(View.VISIBLE);
            viewHolder.dayListLayout.setVisibility(View.GONE);
            viewHolder.dayLabelView.setText(currentAlarm.dayLabel);
        } else {
            viewHolder.dayLabelView.setVisibility(View.GONE);
            viewHolder.dayListLayout.setVisibility(View.VISIBLE);
        }
        // When all seven days are set, "Everyday" wins over any stored dayLabel and hides the
        // letters.
        if (currentAlarm.sunday
                && currentAlarm.monday
                && currentAlarm.tuesday
                && currentAlarm.wednesday
                && currentAlarm.thursday
                && currentAlarm.friday
                && currentAlarm.saturday) {
            viewHolder.dayLabelView.setVisibility(View.VISIBLE);
            viewHolder.dayListLayout.setVisibility(View.GONE);
            viewHolder.dayLabelView.setText("Everyday");
        }

        // Each letter is set visible or gone on every bind, so a recycled row never keeps the days
        // of the alarm it showed before.
        if (currentAlarm.sunday) {
            viewHolder.sundayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sundayView.setVisibility(View.GONE);
        }
        if (currentAlarm.monday) {
            viewHolder.mondayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mondayView.setVisibility(View.GONE);
        }
        if (currentAlarm.tuesday) {
            viewHolder.tuesdayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tuesdayView.setVisibility(View.GONE);
        }
        if (currentAlarm.wednesday) {
            viewHolder.wednesdayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wednesdayView.setVisibility(View.GONE);
        }
        if (currentAlarm.thursday) {
            viewHolder.thursdayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.thursdayView.setVisibility(View.GONE);
        }
        if (currentAlarm.friday) {
            viewHolder.fridayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fridayView.setVisibility(View.GONE);
        }
        if (currentAlarm.saturday) {
            viewHolder.saturdayView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.saturdayView.setVisibility(View.GONE);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        // Each listener captures listPosition at bind time, so rows have to be rebound after list
        // positions shift, or they act on the wrong alarm.
        viewHolder.dayLayout.setOnClickListener(new RepeatDaysClickListener(this, listPosition));
        viewHolder.alarmTimeView.setOnClickListener(new TimePickClickListener(this, listPosition));
        viewHolder.deleteIcon.setOnClickListener(new DeleteAlarmClickListener(this, listPosition));

        // This is attached only after setChecked above, so filling in the row never fires the
        // toggle logic.
        viewHolder.alarmSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(this, listPosition));

    }

    public AlarmListAdapter(Context context, ArrayList<AlarmItem> alarmList) {
        this.context = context;
        this.alarmList = alarmList;
    }

    @Override
    public int getItemCount()
    {
        return alarmList.size();
    }

    /**
     * This first stops whatever is sounding through FireScreenActivity's static player, vibrator
     * and auto-dismiss handler, whatever the request code. It then cancels the broadcast
     * registered under requestCode.
     */
    public static void cancelAlarm(AlarmListAdapter adapter, int requestCode) {
        if (FireScreenActivity.mediaPlayer != null) {
            FireScreenActivity.mediaPlayer.stop();
            FireScreenActivity.mediaPlayer.release();
            FireScreenActivity.mediaPlayer = null;
        }
        if (FireScreenActivity.soundMessage != null) {
            FireScreenActivity.soundMessage = null;
        }
        if (FireScreenActivity.autoDismissActive) {
            FireScreenActivity.dismissHandler.removeCallbacks(FireScreenActivity.dismissRunnable);
        }
        if (FireScreenActivity.vibrationEnabled) {
            FireScreenActivity.vibrator.cancel();
        }
        Intent intent = new Intent(adapter.context, AlarmReceiver.class);
        // AlarmManager.cancel matches by receiver class and request code, ignoring extras. So this
        // intent only needs the same class and requestCode as the scheduled one.
        PendingIntent receiver = PendingIntent.getBroadcast(adapter.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling a PendingIntent that nothing scheduled does nothing, so callers can pass a
        // code that has no alarm.
        AlarmManager alarm = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(receiver);
    }

}
