/*
 * Lets the user pick a time, an optional message text and any set of weekdays, then hands the
 * alarm to AlarmServices as Intent extras. onCreate wires the views, adds a banner ad and
 * registers click handlers. Taps on the day labels go to onClick, which keeps the seven boolean
 * flags, the day-number list and the day-name list in step. The Set button calls setWeekAlarm when
 * at least one day is chosen and setAlarm otherwise; both start the service, in the foreground on
 * Android 8.0 and later. The static helper saveAlarmsAndOpen stores an alarm list as JSON in
 * shared preferences and reopens AlarmsActivity.
 */
package com.example.smartclock4.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;
import app.ads.BannerAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.util.g1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.qr;

import app.model.AlarmItem;
import com.google.gson.Gson;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Services.AlarmServices;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Acts as the click listener only for the seven day labels; the icons and buttons use their own
 * anonymous listeners set in onCreate.
 */
public class SetAlarmActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * timePicker, messageInput, the two day lists, instance and adView are static, so each
     * onCreate replaces them and they keep the latest instance's values until it runs again.
     */
    public static TimePicker timePicker;
    public static EditText messageInput;
    public ImageView alarmSettingsIcon, closeIcon;
    /**
     * Day numbers 1 (Sunday) to 7 (Saturday) in tap order, not sorted: tapping Wednesday then
     * Monday gives [4, 2]. Each number appears at most once, because onClick only adds a day while
     * its flag is false.
     */
    public static ArrayList<Integer> selectedDays;
    /**
     * Tags of the selected day labels, added and removed together with selectedDays, so both lists
     * keep the same length and order.
     */
    public static ArrayList<String> selectedDayNames;
    public static SetAlarmActivity instance;
    public static AdView adView;

    public MaterialButton backButton, setButton;
    public TextView sunText, monText, tueText, wedText, thuText, friText, satText;
    /**
     * Each flag is true exactly while its day number is in selectedDays; both setAlarm and
     * setWeekAlarm send all seven as extras.
     */
    public boolean sunday, monday, tuesday, wednesday, thursday, friday, saturday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alarm);
        instance = this;

        FrameLayout adContainerView = findViewById(R.id.adBar);

        // Any exception while building or loading the banner is swallowed, so a failing ad never
        // stops the rest of onCreate from wiring the views.
        try {
            adView = new AdView(this);
            adView.setAdUnitId(AdConfig.bannerId);
            adView.setAdSize(AdSize.BANNER);

            // The third argument is the gravity, and 1 is Gravity.CENTER_HORIZONTAL.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            adContainerView.addView(adView, params);
            adView.setAdListener(new BannerAdListener());
            adView.loadAd(new AdRequest.Builder().build());
            // Query the banner's state through its remote service
            mt bannerManager = adView.bannerManager;
            // Only written to the log; it is false when the field is null or the call throws
            // RemoteException.
            boolean bannerState;
            try {
                qr bannerService = bannerManager.i;
                bannerState = bannerService != null && bannerService.D();
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
                bannerState = false;
            }
            Log.e("Admob--banner", String.valueOf(bannerState));

        } catch (Exception ignored) {

        }

        timePicker = findViewById(R.id.mTp_alarm);
        alarmSettingsIcon = findViewById(R.id.mIv_AlarmSettings);
        closeIcon = findViewById(R.id.mIv_Close);
        messageInput = findViewById(R.id.mEdt_SoundMessage);
        backButton = findViewById(R.id.mIv_SetAlarmsBack);
        setButton = findViewById(R.id.mBtn_Set);

        sunText = findViewById(R.id.mTxt_Sun);
        monText = findViewById(R.id.mTxt_Mon);
        tueText = findViewById(R.id.mTxt_Tue);
        wedText = findViewById(R.id.mTxt_Wed);
        thuText = findViewById(R.id.mTxt_Thu);
        friText = findViewById(R.id.mTxt_Fri);
        satText = findViewById(R.id.mTxt_Sat);

        sunText.setOnClickListener(this);
        monText.setOnClickListener(this);
        tueText.setOnClickListener(this);
        wedText.setOnClickListener(this);
        thuText.setOnClickListener(this);
        friText.setOnClickListener(this);
        satText.setOnClickListener(this);

        // Fresh lists on each onCreate, matching the boolean flags, which also start false on a
        // new instance, so no day selection carries over into a recreated activity.
        selectedDayNames = new ArrayList<>();
        selectedDays = new ArrayList<>();
        alarmSettingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent alarmSettings = new Intent(SetAlarmActivity.this, AlarmSettingsActivity.class);
                startActivity(alarmSettings);
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no day selected the one-off path runs, and all seven flags it sends are
                // then false.
                if (selectedDays.size() != 0) {
                    if (selectedDayNames != null) {
                        setWeekAlarm(selectedDays, selectedDayNames);
                    }
                } else {
                    setAlarm();
                }
            }
        });
    }

    /**
     * Set alarm with repeat on days of week
     */
    public void setWeekAlarm(ArrayList<Integer> days, ArrayList<String> dayNames) {
        // getCurrentHour gives 0 to 23 whatever the picker's display mode, so 7 PM is sent as 19.
        int hours = timePicker.getCurrentHour();
        int minutes = timePicker.getCurrentMinute();
        String soundMessage = messageInput.getText().toString();
        // An empty message is replaced by the text NoMessage, so the service always receives a
        // non-empty soundMessage.
        if (soundMessage.equals("")) {
            soundMessage = "NoMessage";
        }

        Intent intentToStartService = new Intent(this, AlarmServices.class);
        intentToStartService.putExtra("hour", hours);
        intentToStartService.putExtra("minute", minutes);
        // Both lists go in the order the days were tapped, so element i of dayNameList is the tag
        // for element i of week.
        intentToStartService.putStringArrayListExtra("dayNameList", dayNames);
        intentToStartService.putIntegerArrayListExtra("week", days);
        intentToStartService.putExtra("soundMessage", soundMessage);
        intentToStartService.putExtra("sunday", sunday);
        intentToStartService.putExtra("monday", monday);
        intentToStartService.putExtra("tuesday", tuesday);
        intentToStartService.putExtra("wednesday", wednesday);
        intentToStartService.putExtra("thursday", thursday);
        intentToStartService.putExtra("friday", friday);
        intentToStartService.putExtra("saturday", saturday);

        // From Android 8.0 the service is started with startForegroundService, and the platform
        // then requires AlarmServices to call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentToStartService);
        } else {
            startService(intentToStartService);
        }
    }

    /**
     * Set alarm without repeat
     */
    public void setAlarm() {
        int hours = timePicker.getCurrentHour();
        int minutes = timePicker.getCurrentMinute();
        String soundMessage = messageInput.getText().toString();
        if (soundMessage.equals("")) {
            soundMessage = "NoMessage";
        }
        // Same extras as setWeekAlarm except the two day lists, which are not put at all.
        Intent intentToStartService = new Intent(this, AlarmServices.class);
        intentToStartService.putExtra("hour", hours);
        intentToStartService.putExtra("minute", minutes);
        intentToStartService.putExtra("soundMessage", soundMessage);
        intentToStartService.putExtra("sunday", sunday);
        intentToStartService.putExtra("monday", monday);
        intentToStartService.putExtra("tuesday", tuesday);
        intentToStartService.putExtra("wednesday", wednesday);
        intentToStartService.putExtra("thursday", thursday);
        intentToStartService.putExtra("friday", friday);
        intentToStartService.putExtra("saturday", saturday);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentToStartService);
        } else {
            startService(intentToStartService);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case toggles one day: selecting applies the selected background and text colour and
        // appends the day number and tag, while deselecting restores the unselected style and
        // removes both.
        switch (view.getId()) {
            case R.id.mTxt_Sun:
                if (!sunday) {
                    sunText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    sunText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(1);
                    // The label's tag must be set in the layout, since a null tag throws
                    // NullPointerException on toString.
                    selectedDayNames.add(sunText.getTag().toString());
                    sunday = true;
                } else {
                    sunText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    sunText.setTextColor(getResources().getColor(R.color.text_color));
                    // Integer.valueOf makes this remove(Object), which deletes the value 1;
                    // remove(1) with an int would delete the element at index 1 instead.
                    selectedDays.remove(Integer.valueOf(1));
                    // Removes the first equal string, which is the only one, because a day's tag
                    // is added at most once.
                    selectedDayNames.remove(sunText.getTag().toString());
                    sunday = false;
                }
                break;
            case R.id.mTxt_Mon:
                if (!monday) {
                    monText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    monText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(2);
                    selectedDayNames.add(monText.getTag().toString());
                    monday = true;

                } else {
                    monText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    monText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(2));
                    selectedDayNames.remove(monText.getTag().toString());
                    monday = false;
                }
                break;
            case R.id.mTxt_Tue:
                if (!tuesday) {
                    tueText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    tueText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(3);
                    selectedDayNames.add(tueText.getTag().toString());
                    tuesday = true;
                } else {
                    tueText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    tueText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(3));
                    selectedDayNames.remove(tueText.getTag().toString());
                    tuesday = false;
                }
                break;
            case R.id.mTxt_Wed:
                if (!wednesday) {
                    wedText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    wedText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(4);
                    selectedDayNames.add(wedText.getTag().toString());
                    wednesday = true;
                } else {
                    wedText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    wedText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(4));
                    selectedDayNames.remove(wedText.getTag().toString());
                    wednesday = false;
                }
                break;
            case R.id.mTxt_Thu:
                if (!thursday) {
                    thuText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    thuText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(5);
                    selectedDayNames.add(thuText.getTag().toString());
                    thursday = true;
                } else {
                    thuText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    thuText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(5));
                    selectedDayNames.remove(thuText.getTag().toString());
                    thursday = false;
                }
                break;
            case R.id.mTxt_Fri:
                if (!friday) {
                    friText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    friText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(6);
                    selectedDayNames.add(friText.getTag().toString());
                    friday = true;
                } else {
                    friText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    friText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(6));
                    selectedDayNames.remove(friText.getTag().toString());
                    friday = false;
                }
                break;
            case R.id.mTxt_Sat:
                if (!saturday) {
                    satText.setBackground(getResources().getDrawable(R.drawable.back_day_selected));
                    satText.setTextColor(getResources().getColor(R.color.back_color));
                    selectedDays.add(7);
                    selectedDayNames.add(satText.getTag().toString());
                    saturday = true;
                } else {
                    satText.setBackground(getResources().getDrawable(R.drawable.back_day_unselected));
                    satText.setTextColor(getResources().getColor(R.color.text_color));
                    selectedDays.remove(Integer.valueOf(7));
                    selectedDayNames.remove(satText.getTag().toString());
                    saturday = false;
                }
                break;
        }
    }

    /**
     * Finishes any running AlarmsActivity, replaces the stored list with alarms, then starts a new
     * AlarmsActivity.
     */
    public static void saveAlarmsAndOpen(Context context, ArrayList<AlarmItem> alarms) {
        // AlarmsActivity.instance is a static reference; finishing it first keeps the old screen
        // from staying under the new one.
        if (AlarmsActivity.instance != null) {
            AlarmsActivity.instance.finish();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // The whole list is serialised as one JSON array; an empty list gives [] and still
        // overwrites any earlier value under MyObject.
        String json = gson.toJson(alarms);

        editor.putString("MyObject", json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // code in this process that reads the key afterwards sees the new value.
        editor.apply();

        Intent alarmsIntent = new Intent(context, AlarmsActivity.class);
        // Required because context may not be an Activity; starting an activity from a
        // non-activity context without this flag throws.
        alarmsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmsIntent);
    }
}
