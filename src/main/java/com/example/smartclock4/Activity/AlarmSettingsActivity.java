/*
 * Shows and edits alarm preferences, all kept in the private "AlarmSetting" shared preferences.
 * onCreate loads the stored values into the rows and check boxes, then connects each row to a
 * dialog or another screen, and each check box writes its key as soon as it changes. Two dialogs
 * are shared. One edits the automatic snooze or dismiss minutes, and the snoozeMode/dismissMode
 * flags set by the row clicks choose which one. The other edits which gestures snooze or dismiss,
 * stored as JSON string lists. Dialog edits stay in fields until OK writes them through the single
 * editor and refreshes the row text. onResume and onActivityResult refresh the ringtone title.
 */
package com.example.smartclock4.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.clock.common.listeners.CancelClickListener;
import app.clock.common.listeners.OkClickListener;
import app.clock.common.listeners.ValueChangeListener;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.BannerAdLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.enhance.digitalclock.widget.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AlarmSettingsActivity extends AppCompatActivity {
    //TextViews
    public TextView ringtoneNameView;
    public TextView snoozeDurationView;
    public TextView automaticSnoozeView;
    public TextView snoozeByView;
    public TextView dismissByView;
    public TextView automaticDismissView;

    public CheckBox vibrationCheck;
    public CheckBox increaseVolumeCheck;
    public CheckBox repeatMessageCheck;

    public ImageView backButton;

    public LinearLayout ringtoneLayout;
    public LinearLayout snoozeDurationLayout;
    public LinearLayout automaticSnoozeLayout;
    public LinearLayout snoozeByLayout;
    public LinearLayout dismissByLayout;
    public LinearLayout automaticDismissLayout;


    public String ringtoneTitle;

    /**
     * Stored under "Snoozenumber" with a default of 5. It seeds the number picker and the duration
     * row text.
     */
    public int snoozeDuration;
    /**
     * Pending picks from the automatic snooze/dismiss dialog. They are reloaded from preferences
     * when the dialog opens and written back only on OK.
     */
    public int snoozeMinutes;
    public int dismissMinutes;
    /**
     * Choose which setting the shared automatic dialog edits. A row click sets exactly one of them
     * before the dialog is shown, and OK or Cancel clears both.
     */
    public boolean dismissMode = false;
    public boolean snoozeMode = false;
    /**
     * Row text for the automatic settings, such as "Never" or "3 minute". It is stored beside the
     * minute count so the row can be filled without rebuilding the text.
     */
    public String snoozeLabel;
    public String dismissLabel;


    /**
     * Gesture names ("volume", "shaking", "power") in the order they were checked. The joined form
     * becomes the row text, and the JSON form is what gets stored.
     */
    public ArrayList<String> dismissByList;
    public ArrayList<String> snoozeByList;


    /**
     * Mirrors of the six gesture check boxes. They are saved as separate boolean keys and used to
     * seed the boxes the next time the dialog opens.
     */
    public boolean dismissVolume;
    public boolean dismissShaking;
    public boolean dismissPower;

    public boolean snoozeVolume;
    public boolean snoozeShaking;
    public boolean snoozePower;

    /**
     * One Gson instance serves both the JSON reads in onCreate and the reads and writes in the
     * gesture dialog.
     */
    public Gson gson = new Gson();


    //Prefs
    public SharedPreferences prefs;
    /**
     * Created in onCreate. Every listener and onActivityResult share it, so each of them must call
     * apply after its puts.
     */
    public SharedPreferences.Editor prefsEditor;

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);

        BannerAdLoader.loadBanner(this, findViewById(R.id.fl_adplaceholdersmall));
        ringtoneNameView = findViewById(R.id.mTxt_RingtoneName);
        snoozeDurationView = findViewById(R.id.mTxt_SnoozeDuration);
        automaticSnoozeView = findViewById(R.id.mTxt_AutomaticSnooze);
        snoozeByView = findViewById(R.id.mTxt_SnoozeBy);
        dismissByView = findViewById(R.id.mTxt_DismissBy);
        automaticDismissView = findViewById(R.id.mTxt_AutomaticDismiss);

        vibrationCheck = findViewById(R.id.mCb_Vibration);
        increaseVolumeCheck = findViewById(R.id.mCb_IncreseVolume);
        repeatMessageCheck = findViewById(R.id.mCb_RepeatMessage);

        backButton = findViewById(R.id.mIv_AlarmSettingsBack);

        ringtoneLayout = findViewById(R.id.mLl_RingtoneName);
        snoozeDurationLayout = findViewById(R.id.mLl_SnoozeDuration);
        automaticSnoozeLayout = findViewById(R.id.mLl_AutomaticSnooze);
        snoozeByLayout = findViewById(R.id.mLl_SnoozeBy);
        dismissByLayout = findViewById(R.id.mLl_DismissBy);
        automaticDismissLayout = findViewById(R.id.mLl_AutomaticDismiss);

        dismissByList = new ArrayList<>();
        snoozeByList = new ArrayList<>();

        // Prefs
        prefs = getSharedPreferences("AlarmSetting", MODE_PRIVATE);
        // One editor serves the whole activity. Every listener writes into it and applies its puts
        // at once, so no dialog leaves puts pending for another one to commit.
        prefsEditor = getSharedPreferences("AlarmSetting", MODE_PRIVATE).edit();

        // Only the ringtone row default set here is temporary: onResume runs right after onCreate
        // and replaces it with the stored title, or with the view's tag when no title is stored.
        ringtoneTitle = prefs.getString("ringtoneTitle", "Select Ringtone");
        snoozeDuration = prefs.getInt("Snoozenumber", 5);
        snoozeLabel = prefs.getString("automaticSnoozeString", "Never");
        dismissLabel = prefs.getString("automaticDismissString", "Never");

        vibrationCheck.setChecked(prefs.getBoolean("vibration", true));
        increaseVolumeCheck.setChecked(prefs.getBoolean("increaseVolume", false));
        repeatMessageCheck.setChecked(prefs.getBoolean("repeatMessage", false));



        ringtoneNameView.setText(ringtoneTitle);
        // Appends the view's tag as the unit text, for example 5 followed by a space and the tag.
        snoozeDurationView.setText(snoozeDuration + " "+snoozeDurationView.getTag());
        automaticSnoozeView.setText(snoozeLabel);
        automaticDismissView.setText(dismissLabel);



        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
        // ArrayList<String> rather than a raw list.
        Type byListType = new TypeToken<ArrayList<String>>() {}.getType();
        String dismissByJson = prefs.getString("dismissByString", "");
        if (dismissByJson != "") {
            dismissByList = gson.fromJson(dismissByJson, byListType);
        }
        String snoozeByJson = prefs.getString("snoozeByString", "");
        if (snoozeByJson != "") {
            snoozeByList = gson.fromJson(snoozeByJson, byListType);
        }

        // Joins the names with " / " and cuts at the last slash. For ["volume","power"], the text
        // "volume / power / " becomes "volume / power " with its trailing space kept. The null
        // check covers Gson returning null. An empty list leaves the layout's own text, whereas
        // the OK handler writes "None".
        if(dismissByList != null && dismissByList.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int a = 0; a < dismissByList.size(); a++) {
                stringBuilder.append(dismissByList.get(a)+" / ");
            }
            String postDetail = stringBuilder.toString();      //Append values using Sting Builder.
            dismissByView.setText(postDetail.substring(0, postDetail.lastIndexOf("/")));
        }


        // Same join for the snooze gestures. With one entry ["shaking"], "shaking / " becomes
        // "shaking ".
        if(snoozeByList != null && snoozeByList.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int a = 0; a < snoozeByList.size(); a++) {
                stringBuilder.append(snoozeByList.get(a)+" / ");
            }
            String postDetail = stringBuilder.toString();      //Append values using Sting Builder.
            snoozeByView.setText(postDetail.substring(0, postDetail.lastIndexOf("/")));
        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Started with startActivity and no request code, so onActivityResult gets no result from
        // it. The title row is refreshed from preferences in onResume instead.
        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AlarmSettingsActivity.this, RingtoneActivity.class);
                startActivity(intent);

            }
        });

        // These listeners are attached only after setChecked has loaded the stored values, so
        // loading does not write anything back. Each later toggle saves its key at once.
        vibrationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                prefsEditor.putBoolean("vibration", isChecked);
                prefsEditor.apply();
            }
        });

        increaseVolumeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                prefsEditor.putBoolean("increaseVolume", isChecked);
                prefsEditor.apply();
            }
        });

        repeatMessageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                prefsEditor.putBoolean("repeatMessage", isChecked);
                prefsEditor.apply();
            }
        });

        snoozeDurationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder mBuilder = new AlertDialog.Builder(AlarmSettingsActivity.this);
                View mView = getLayoutInflater().inflate(R.layout.dialog_number_picker, null, false);
                mBuilder.setView(mView);

                final Button cancelBtn = mView.findViewById(R.id.mBtn_Cancel);
                final Button okBtn = mView.findViewById(R.id.mBtn_Ok);
                final NumberPicker numberPicker = mView.findViewById(R.id.dialog_number_picker);

                // Range 1 to 50 with wrapping, so scrolling up past 50 continues at 1. The current
                // value is seeded from snoozeDuration.
                numberPicker.setMaxValue(50);
                numberPicker.setMinValue(1);
                numberPicker.setValue(snoozeDuration);
                numberPicker.setWrapSelectorWheel(true);

                // The picker's value changes and the OK and Cancel clicks go to shared listener
                // classes that receive this activity (and, for the buttons, the dialog). Nothing
                // here saves the duration itself.
                numberPicker.setOnValueChangedListener(new ValueChangeListener(AlarmSettingsActivity.this));

                final AlertDialog alertDialog = mBuilder.create();
                alertDialog.show();

                okBtn.setOnClickListener(new OkClickListener(AlarmSettingsActivity.this, alertDialog));
                cancelBtn.setOnClickListener(new CancelClickListener(AlarmSettingsActivity.this, alertDialog));

            }
        });

        automaticSnoozeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag must be set before the call because the dialog reads it to choose its
                // title, stored values and preference keys. Clearing the other flag keeps both
                // from being true at once.
                snoozeMode = true;
                dismissMode = false;
                showAutomaticSnoozeDismissDialog();

            }
        });

        automaticDismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismissMode = true;
                snoozeMode = false;
                showAutomaticSnoozeDismissDialog();
            }
        });


        // Both the snooze-by and the dismiss-by rows open the same dialog, which shows the snooze
        // and dismiss gesture boxes together.
        snoozeByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showByOptionsDialog();

            }
        });

        dismissByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showByOptionsDialog();
            }
        });



    }

    /**
     * Builds the automatic snooze/dismiss dialog, seeded from the preferences of the side chosen
     * by snoozeMode or dismissMode. Radio changes set the pending minutes and label, OK saves them
     * for that side, and both buttons clear the mode flags. It must be called with one flag set:
     * with neither set, the radio buttons keep their layout state, and a pick still changes the
     * dismiss fields but OK saves nothing.
     */
    public void showAutomaticSnoozeDismissDialog(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_automatic_snooze_dismiss, null, false);
        mBuilder.setView(mView);

        final Button cancelBtn = mView.findViewById(R.id.mBtn_Cancel);
        final Button okBtn = mView.findViewById(R.id.mBtn_Ok);

        final RadioGroup radioGroup = mView.findViewById(R.id.mRg_AutomaticSnooze_dismiss);

        final RadioButton neverRB = mView.findViewById(R.id.mRb_Never);
        final RadioButton oneMinuteRB = mView.findViewById(R.id.mRb_OneMinute);
        final RadioButton twoMinuteRB = mView.findViewById(R.id.mRb_TwoMinute);
        final RadioButton threeMinuteRB = mView.findViewById(R.id.mRb_ThreeMinute);
        final RadioButton fourMinuteRB = mView.findViewById(R.id.mRb_FourMinute);
        final RadioButton fiveMinuteRB = mView.findViewById(R.id.mRb_FiveMinute);

        final TextView title = mView.findViewById(R.id.mTxt_DialogTitle);

        // Seeding happens before the radio group listener is attached, so the setChecked calls
        // here do not run the switch below. The pending minutes and label come from the stored
        // values.
        if( snoozeMode == true){

            title.setText(title.getText().toString());
            // The stored minutes and label, so OK without a new pick keeps them and a cancelled
            // pick is not carried over.
            snoozeMinutes = prefs.getInt("automaticSnooze", 0);
            snoozeLabel = prefs.getString("automaticSnoozeString", "Never");
            neverRB.setChecked(prefs.getBoolean("snoozeNever", true));
            oneMinuteRB.setChecked(prefs.getBoolean("snoozeOneMinute", false));
            twoMinuteRB.setChecked(prefs.getBoolean("snoozeTwoMinute", false));
            threeMinuteRB.setChecked(prefs.getBoolean("snoozeThreeMinute", false));
            fourMinuteRB.setChecked(prefs.getBoolean("snoozeFourMinute", false));
            fiveMinuteRB.setChecked(prefs.getBoolean("snoozeFiveMinute", false));

        }

        if( dismissMode == true){

            // The dismiss title comes from the title view's tag. In snooze mode the title keeps
            // its own layout text.
            title.setText(title.getTag().toString());
            dismissMinutes = prefs.getInt("automaticDismiss", 0);
            dismissLabel = prefs.getString("automaticDismissString", "Never");
            neverRB.setChecked(prefs.getBoolean("dismissNever", true));
            oneMinuteRB.setChecked(prefs.getBoolean("dismissOneMinute", false));
            twoMinuteRB.setChecked(prefs.getBoolean("dismissTwoMinute", false));
            threeMinuteRB.setChecked(prefs.getBoolean("dismissThreeMinute", false));
            fourMinuteRB.setChecked(prefs.getBoolean("dismissFourMinute", false));
            fiveMinuteRB.setChecked(prefs.getBoolean("dismissFiveMinute", false));

        }

        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();

        // Each pick sets the pending minutes and label for the active side only. In dismiss mode,
        // choosing the two-minute button sets dismissMinutes to 2 and dismissLabel to "2 minute".
        // Nothing is stored until OK.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Snooze mode takes precedence; otherwise the choice applies to dismiss
                switch (checkedId){

                    case R.id.mRb_Never:
                        if(snoozeMode == true) {
                            snoozeMinutes = 0;
                            snoozeLabel = "Never";
                        } else {
                            dismissMinutes = 0;
                            dismissLabel = "Never";
                        }
                        break;
                    case R.id.mRb_OneMinute:
                        if(snoozeMode == true) {
                            snoozeMinutes = 1;
                            snoozeLabel = "1 minute";
                        } else {
                            dismissMinutes = 1;
                            dismissLabel = "1 minute";
                        }
                        break;
                    case R.id.mRb_TwoMinute:
                        if(snoozeMode == true) {
                            snoozeMinutes = 2;
                            snoozeLabel = "2 minute";
                        } else {
                            dismissMinutes = 2;
                            dismissLabel = "2 minute";
                        }
                        break;
                    case R.id.mRb_ThreeMinute:
                        if(snoozeMode == true) {
                            snoozeMinutes = 3;
                            snoozeLabel = "3 minute";
                        } else {
                            dismissMinutes = 3;
                            dismissLabel = "3 minute";
                        }
                        break;
                    case R.id.mRb_FourMinute:
                        if(snoozeMode == true) {
                            snoozeMinutes = 4;
                            snoozeLabel = "4 minute";
                        } else {
                            dismissMinutes = 4;
                            dismissLabel = "4 minute";
                        }
                        break;
                    case R.id.mRb_FiveMinute:
                        if(snoozeMode == true) {
                            snoozeMinutes = 5;
                            snoozeLabel = "5 minute";
                        } else {
                            dismissMinutes = 5;
                            dismissLabel = "5 minute";
                        }
                        break;
                    // Any other id leaves the pending values unchanged.
                    default:

                }

            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minute count, its label and the radio states are stored together. The label
                // fills the row's text at startup; all of them seed the dialog when it opens.
                if(snoozeMode == true) {
                    automaticSnoozeView.setText(snoozeLabel);
                    prefsEditor.putInt("automaticSnooze", snoozeMinutes);
                    prefsEditor.putString("automaticSnoozeString", snoozeLabel);
                    prefsEditor.putBoolean("snoozeNever", neverRB.isChecked());
                    prefsEditor.putBoolean("snoozeOneMinute", oneMinuteRB.isChecked());
                    prefsEditor.putBoolean("snoozeTwoMinute", twoMinuteRB.isChecked());
                    prefsEditor.putBoolean("snoozeThreeMinute", threeMinuteRB.isChecked());
                    prefsEditor.putBoolean("snoozeFourMinute", fourMinuteRB.isChecked());
                    prefsEditor.putBoolean("snoozeFiveMinute", fiveMinuteRB.isChecked());
                }
                if(dismissMode == true) {
                    automaticDismissView.setText(dismissLabel);
                    prefsEditor.putInt("automaticDismiss", dismissMinutes);
                    prefsEditor.putString("automaticDismissString", dismissLabel);
                    prefsEditor.putBoolean("dismissNever", neverRB.isChecked());
                    prefsEditor.putBoolean("dismissOneMinute", oneMinuteRB.isChecked());
                    prefsEditor.putBoolean("dismissTwoMinute", twoMinuteRB.isChecked());
                    prefsEditor.putBoolean("dismissThreeMinute", threeMinuteRB.isChecked());
                    prefsEditor.putBoolean("dismissFourMinute", fourMinuteRB.isChecked());
                    prefsEditor.putBoolean("dismissFiveMinute", fiveMinuteRB.isChecked());
                }

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next dialog opening reads the new values right away.
                prefsEditor.apply();

                alertDialog.dismiss();
                // Cleared only after saving, because the branches above read the flags to choose
                // the keys.
                snoozeMode = false;
                dismissMode = false;
            }
        });

        // Cancel writes nothing. The pending fields may still hold the cancelled pick, but the
        // next opening reloads them from preferences.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                snoozeMode = false;
                dismissMode = false;
            }
        });




    }

    /**
     * Builds the dialog that assigns volume, shaking and power gestures to snooze or dismiss.
     * Check boxes are seeded from stored flags, toggles edit the fields and lists in memory, and
     * OK stores everything and rewrites both row texts. Each gesture can belong to only one side:
     * checking it on one side unchecks it on the other.
     */
    public void showByOptionsDialog(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null, false);
        mBuilder.setView(mView);

        final CheckBox mCb_DismissVolume = mView.findViewById(R.id.mCb_DismissVolume);
        final CheckBox mCb_DismissShaking = mView.findViewById(R.id.mCb_DismissShaking);
        final CheckBox mCb_DismissPower = mView.findViewById(R.id.mCb_DismissPower);
        final CheckBox mCb_SnoozeVolume = mView.findViewById(R.id.mCb_SnoozeVolume);
        final CheckBox mCb_SnoozeShaking = mView.findViewById(R.id.mCb_SnoozeShaking);
        final CheckBox mCb_SnoozePower = mView.findViewById(R.id.mCb_SnoozePower);

        final Button cancelBtn = mView.findViewById(R.id.mBtn_Cancel);
        final Button okBtn = mView.findViewById(R.id.mBtn_Ok);

        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();

        // The flags and lists are read again each time the dialog opens, so unsaved toggles from a
        // cancelled dialog do not carry over into the checkboxes or the stored lists.
        Type byListType = new TypeToken<ArrayList<String>>() {}.getType();
        // A missing key falls back to "[]", which Gson parses into an empty list, so the add and
        // remove calls below always have a list to work on.
        dismissByList = gson.fromJson(prefs.getString("dismissByString", "[]"), byListType);
        snoozeByList = gson.fromJson(prefs.getString("snoozeByString", "[]"), byListType);
        dismissVolume = prefs.getBoolean("dismissVolume", false);
        dismissShaking = prefs.getBoolean("dismissShaking", false);
        dismissPower = prefs.getBoolean("dismissPower", false);

        snoozeVolume = prefs.getBoolean("snoozeVolume", false);
        snoozeShaking = prefs.getBoolean("snoozeShaking", false);
        snoozePower = prefs.getBoolean("snoozePower", false);

        // Seeded before the listeners are attached, so restoring the boxes does not add names to
        // the lists a second time.
        if (dismissVolume == true){
            mCb_DismissVolume.setChecked(true);
        }else {
            mCb_DismissVolume.setChecked(false);
        }

        if (dismissShaking == true){
            mCb_DismissShaking.setChecked(true);
        }else {
            mCb_DismissShaking.setChecked(false);
        }

        if (dismissPower == true){
            mCb_DismissPower.setChecked(true);
        }else {
            mCb_DismissPower.setChecked(false);
        }

        if (snoozeVolume == true){
            mCb_SnoozeVolume.setChecked(true);
        }else {
            mCb_SnoozeVolume.setChecked(false);
        }

        if (snoozeShaking == true){
            mCb_SnoozeShaking.setChecked(true);
        }else {
            mCb_SnoozeShaking.setChecked(false);
        }

        if (snoozePower == true){
            mCb_SnoozePower.setChecked(true);
        }else {
            mCb_SnoozePower.setChecked(false);
        }

        // Checking dismiss volume while snooze volume is checked calls setChecked(false) on the
        // snooze box. That fires the snooze listener's else branch, which removes "volume" from
        // snoozeByList. So after one tap, "volume" sits only in dismissByList, with dismissVolume
        // true and snoozeVolume false.
        mCb_DismissVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_SnoozeVolume.isChecked()) {
                        mCb_SnoozeVolume.setChecked(false);
                        snoozeVolume = false;
                    }
                    dismissVolume = true;
                    // add appends to the end, so the row text lists gestures in the order they
                    // were checked. remove drops the first matching entry.
                    dismissByList.add("volume");


                }else {
                    dismissVolume = false;
                    dismissByList.remove("volume");

                }
            }
        });

        mCb_DismissShaking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_SnoozeShaking.isChecked()) {
                        mCb_SnoozeShaking.setChecked(false);
                        snoozeShaking = false;
                    }
                    dismissShaking = true;
                    dismissByList.add("shaking");

                }else {
                    dismissShaking = false;
                    dismissByList.remove("shaking");

                }
            }
        });

        mCb_DismissPower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_SnoozePower.isChecked()) {
                        mCb_SnoozePower.setChecked(false);
                        snoozePower = false;
                    }
                    dismissPower = true;
                    dismissByList.add("power");

                }else {
                    dismissPower = false;
                    dismissByList.remove("power");

                }
            }
        });

        // Mirror of the dismiss listeners. Unchecking the opposite box runs that box's listener,
        // which takes the gesture out of the other list.
        mCb_SnoozeVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_DismissVolume.isChecked()) {
                        mCb_DismissVolume.setChecked(false);
                        dismissVolume = false;
                    }
                    snoozeVolume = true;
                    snoozeByList.add("volume");

                } else {
                    snoozeVolume = false;
                    snoozeByList.remove("volume");

                }
            }
        });

        mCb_SnoozeShaking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_DismissShaking.isChecked()) {
                        mCb_DismissShaking.setChecked(false);
                        dismissShaking = false;
                    }
                    snoozeShaking = true;
                    snoozeByList.add("shaking");

                } else {
                    snoozeShaking = false;
                    snoozeByList.remove("shaking");

                }
            }
        });

        mCb_SnoozePower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked == true) {
                    if (mCb_DismissPower.isChecked()) {
                        mCb_DismissPower.setChecked(false);
                        dismissPower = false;
                    }
                    snoozePower = true;
                    snoozeByList.add("power");

                } else {
                    snoozePower = false;
                    snoozeByList.remove("power");

                }
            }
        });

        // Stores both JSON lists and all six flags in one apply, so the lists and the flags that
        // seed the boxes stay in step.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty list is stored as "[]", which both the onCreate read and this dialog's
                // read turn back into an empty list.
                String jsonDismissByListString = gson.toJson(dismissByList);
                String jsonSnoozeByListString = gson.toJson(snoozeByList);

                prefsEditor.putString("dismissByString", jsonDismissByListString);
                prefsEditor.putBoolean("dismissVolume", dismissVolume);
                prefsEditor.putBoolean("dismissShaking", dismissShaking);
                prefsEditor.putBoolean("dismissPower", dismissPower);

                prefsEditor.putString("snoozeByString", jsonSnoozeByListString);
                prefsEditor.putBoolean("snoozeVolume", snoozeVolume);
                prefsEditor.putBoolean("snoozeShaking", snoozeShaking);
                prefsEditor.putBoolean("snoozePower", snoozePower);

                prefsEditor.apply();



                // Same join as in onCreate, but an empty list now shows "None" so a cleared
                // setting replaces the old row text.
                if(dismissByList != null && dismissByList.size() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int a = 0; a < dismissByList.size(); a++) {
                        stringBuilder.append(dismissByList.get(a)+" / ");
                    }
                    String postDetail = stringBuilder.toString();      //Append values using Sting Builder.
                    dismissByView.setText(postDetail.substring(0, postDetail.lastIndexOf("/")));
                }else {
                    dismissByView.setText("None");
                }

                if(snoozeByList != null && snoozeByList.size() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int a = 0; a < snoozeByList.size(); a++) {
                        stringBuilder.append(snoozeByList.get(a)+" / ");
                    }
                    String postDetail = stringBuilder.toString();      //Append values using Sting Builder.
                    snoozeByView.setText(postDetail.substring(0, postDetail.lastIndexOf("/")));
                }else {
                    snoozeByView.setText("None");
                }

                alertDialog.dismiss();
            }
        });

        // Closes without storing. The fields and lists keep any toggles made, but the next opening
        // reloads them from preferences before the boxes are seeded.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Handles results only for request codes 999 and 1, and only when the result is RESULT_OK.
     * Each branch stores a title and the URI string under "ringtone" and updates the row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // The picked URI comes from RingtoneManager's EXTRA_RINGTONE_PICKED_URI extra. The
            // title is read from the matching Ringtone.
            Uri tone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            Ringtone ringtone = RingtoneManager.getRingtone(this,tone);
            String ringTitle = ringtone.getTitle(this);
            // Cuts the title at its last "(", so "Chime (default)" becomes "Chime " with its
            // trailing space kept. A title without "(" is stored unchanged.
            if(ringTitle.contains("(")){
                ringTitle = ringTitle.substring(0, ringTitle.lastIndexOf("("));
            }
            ringtoneNameView.setText(ringTitle);
            prefsEditor.putString("ringtoneTitle", ringTitle);
            prefsEditor.putString("ringtone", tone.toString());
            prefsEditor.apply();
        }

        // Uses the intent's data URI and stores a fixed title string, not one read from the chosen
        // item.
        if(requestCode == 1 && resultCode == RESULT_OK){
            Uri uri = data.getData();
            ringtoneNameView.setText("sanam teri kasam");
            prefsEditor.putString("ringtoneTitle", "sanam teri kasam");
            prefsEditor.putString("ringtone", uri.toString());
            prefsEditor.apply();

        }


    }

    @Override
    public void onResume() {

        // Runs each time the activity comes back to the front, including right after onCreate. It
        // shows the stored title, or the view's tag when none is stored, so a title saved while
        // this screen was hidden appears here.
        ringtoneNameView.setText(prefs.getString("ringtoneTitle", ringtoneNameView.getTag().toString()));

        super.onResume();
    }
}
