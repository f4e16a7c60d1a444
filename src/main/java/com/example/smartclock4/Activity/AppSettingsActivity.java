/*
 * Runs the clock's settings screen: it reads display toggles and saved choices from the
 * "digitalClock" SharedPreferences, highlights each row that is on, and writes each change back as
 * soon as the user taps. The nine toggle rows go through the activity's own onClick. Font,
 * position, size, date format and colour use dialogs whose clicks are handled by listener objects,
 * and each of those objects is given this activity. Opening the background screen can pass through
 * an ad step built on AdConfig, AdManager and AdState, and onRestart finishes that step when
 * AdState.adShown is set. Wallpaper removal, share, rate and privacy rows are handled separately.
 */
package com.example.smartclock4.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FontColorAdapter;
import app.ads.AdActionListener;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdState;
import app.ads.BannerAdLoader;
import app.clock.ItemTouchHandler;
import app.listeners.AdRewardCallback;
import app.listeners.ClockFontCancelListener;
import app.listeners.ClockFontListener;
import app.listeners.ClockFontOkListener;
import app.listeners.ClockPositionListener;
import app.listeners.ClockPositionOkListener;
import app.listeners.ClockSizeListener;
import app.listeners.ClockSizeOkListener;
import app.listeners.ColorDialogCancelListener;
import app.listeners.ColorSelectListener;
import app.listeners.DateFormatListener;
import app.listeners.DateFormatOkListener;
import app.util.TextHelper;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Ads.AppOpenManager;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is itself the click listener for the nine toggle rows, so one switch in onClick
 * serves all of them. Every other row gets its own anonymous listener in onCreate.
 */
public class AppSettingsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Labels of the toggle rows, recoloured together with their row and icon. dateFormatText is
     * the exception: it shows the saved date preview text and has no on/off styling.
     */
    public TextView dateText, secondText,parallaxText,dayText,glowText,headlineText,amPmText,weatherText,hourFormatText,dateFormatText;
    /**
     * Icons of the toggle rows, tinted with the same colour as the label next to them.
     */
    public ImageView dateIcon, secondIcon,parallaxIcon,dayIcon,glowIcon,headlineIcon,amPmIcon,weatherIcon,hourFormatIcon;

    /**
     * The first nine are toggle rows whose background switches between back_linear_layout1 (on)
     * and back_linear_layout (off). The rest open dialogs or other screens.
     */
    public LinearLayout dateLayout, secondLayout,dayLayout,weatherLayout,hourFormatLayout,amPmLayout,glowLayout,headlineLayout,parallaxLayout,clockColorLayout,backgroundColorLayout,
            clockFontLayout,clockPositionLayout,clockSizeLayout,dateFormatLayout,privacyPolicyLayout,rateUsLayout,shareLayout;
    /**
     * In-memory copies of the toggle preferences. Each one is loaded once in onCreate, flipped in
     * onClick, and written back right away, so the field and the stored value stay equal while the
     * screen is open.
     */
    public boolean showDate,parallaxEffect, showSecond,showDay,showWeather,hourFormat,amPm,glowEffect,headlineMode;
    public String wallpaperUri,defaultClockPosition = "Center", defaultDateFormat = "dd-MM-yyyy",backgroundImageUri;
    /**
     * Order matters: the stored "selectedClockPosition" is an index into this array, and the
     * default 1 selects "Center".
     */
    public String[] positionNames = {"Top", "Center", "Bottom"};
    /**
     * The stored "clockSize" is an index into this array, and the default 1 selects "Medium".
     */
    public String[] sizeNames = {"Small", "Medium", "Large"};
    /**
     * SimpleDateFormat patterns. The dialog lists their formatted previews, and index i of a
     * choice always refers to dateFormats[i], so reordering entries changes what a saved
     * "selectDateFormat" index means. MMM gives the short month name, MMMM the full name, and d a
     * day without a leading zero.
     */
    public String[] dateFormats = {"dd-MM-yyyy",
            "MM-dd-yyyy",
            "dd-MMM-yyyy",
            "yyyy-MM-dd",
            "dd.MMM.yyyy",
            "dd.MM.yyyy",
            "MM.dd.yyyy",
            "MMM d",//21 Sep
            "MMMM d",//September 21
            "d MMM yyyy",//29 Sep 2012
            "dd/MM/yyyy",
            "MM/dd/yyyy",
            "yyyy/MM/dd",
            "MMM-dd-yyyy"};
    /**
     * Holds exactly one preview per pattern, 14 in all, at the same index. It is filled again each
     * time the date format dialog opens.
     */
    public String[] dateFormatPreviews = new String[dateFormats.length];

    /**
     * Colour ints parsed from circleColors, one per string and in the same order, filled once per
     * activity instance in onCreate.
     */
    public List<Integer> circleColorList = new ArrayList<>();
    /**
     * Static, so it stays reachable without a reference to this activity. It is set in onCreate
     * before any click can open the colour dialog.
     */
    public static String[] circleColors;
    /**
     * Static. It is loaded with a default of 1 when nothing is stored yet.
     */
    public static int fontColorPosition;
    /**
     * Index into sizeNames, read from "clockSize" each time the size dialog opens.
     */
    public int clockSize;
    public MaterialButton removeWallpaperButton;
    public ImageView backButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public CheckBox talkingClockBox;
    /**
     * Each dialog re-reads its value from preferences when it opens, so these fields hold the
     * stored choice at that moment. clockFontId is a radio button view id, not an index.
     */
    public int selectedClockPosition,selectedDateFormat,fontColor,clockFontId;

    /**
     * Everything happens in onCreate in one pass: inflate the layout and load the banner, find the
     * views, read the preferences, style the rows that are on, and attach all click handlers. No
     * click can reach a handler until this method returns, so every field a handler reads is
     * already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        FrameLayout mFlAdPlaceHolder = findViewById(R.id.fl_adplaceholdersmall);
        // The banner is loaded into the small placeholder frame before the rest of the screen is
        // wired up.
        BannerAdLoader.loadBanner(this, mFlAdPlaceHolder);


        dateLayout = findViewById(R.id.mLl_ShowDate);
        secondLayout = findViewById(R.id.mLl_ShowSecond);
        dayLayout =  findViewById(R.id.mLl_ShowDay);
        weatherLayout =  findViewById(R.id.mLl_ShowWeather);
        hourFormatLayout =  findViewById(R.id.mLl_24HourFormat);
        amPmLayout =  findViewById(R.id.mLl_Am_Pm);
        glowLayout =  findViewById(R.id.mLl_GlowEffect);
        headlineLayout =  findViewById(R.id.mLl_HeadlineMode);
        parallaxLayout =  findViewById(R.id.mLl_ParallaxEffect);
        privacyPolicyLayout =  findViewById(R.id.mLl_Privacy_Policy);
        rateUsLayout =  findViewById(R.id.mLl_RateUs);
        shareLayout =  findViewById(R.id.mLl_Share);

        dateText = findViewById(R.id.mTxt_Date);
        secondText = findViewById(R.id.mTxt_Second);
        parallaxText = findViewById(R.id.mTxt_Parallax);
        dayText =  findViewById(R.id.mTxt_Day);
        glowText =  findViewById(R.id.mTxt_Glow);
        headlineText =  findViewById(R.id.mTxt_Headline);
        amPmText =  findViewById(R.id.mTxt_Am_Pm);
        weatherText =  findViewById(R.id.mTxt_Weather);
        hourFormatText =  findViewById(R.id.mTxt_24Hour);

        dateIcon = findViewById(R.id.mIv_Date);
        secondIcon = findViewById(R.id.mIv_Second);
        parallaxIcon = findViewById(R.id.mIv_Parallax);
        dayIcon =  findViewById(R.id.mIv_Day);
        glowIcon =  findViewById(R.id.mIv_Glow);
        headlineIcon =  findViewById(R.id.mIv_Headline);
        amPmIcon =  findViewById(R.id.mIv_Am_Pm);
        weatherIcon =  findViewById(R.id.mIv_Weather);
        hourFormatIcon =  findViewById(R.id.mIv_24Hour);

        clockColorLayout = findViewById(R.id.mLl_ClockColor);
        backgroundColorLayout = findViewById(R.id.mLl_BackgroundColor);
        clockFontLayout = findViewById(R.id.mLl_ClockFont);
        clockPositionLayout = findViewById(R.id.mLl_ClockPosition);
        clockSizeLayout = findViewById(R.id.mLl_ClockSize);
        dateFormatLayout = findViewById(R.id.mLl_DateFormat);

        // Only these nine rows are routed to this activity's onClick; a row not registered here
        // never reaches the switch.
        dateLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        weatherLayout.setOnClickListener(this);
        hourFormatLayout.setOnClickListener(this);
        amPmLayout.setOnClickListener(this);
        glowLayout.setOnClickListener(this);
        headlineLayout.setOnClickListener(this);
        parallaxLayout.setOnClickListener(this);

        dateFormatText = findViewById(R.id.mTxt_DateFormat);

        talkingClockBox = findViewById(R.id.mCb_TalkingClock);
        removeWallpaperButton =  findViewById(R.id.mBtn_RemoveWallpaper);
        backButton = findViewById(R.id.mIvSettingsBack);

        // Both use the same "digitalClock" file: prefs for reads, prefsEditor for every write on
        // this screen. Each write calls apply(), which updates the in-memory values at once and
        // saves to disk in the background.
        prefs = getSharedPreferences("digitalClock", MODE_PRIVATE);
        prefsEditor = getSharedPreferences("digitalClock", MODE_PRIVATE).edit();
        // Today formatted with the first pattern, dd-MM-yyyy. It is used only as the label when no
        // "dateFormatString" has been saved yet.
        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormats[0]);
        String mDateFormat = sdf.format(d);


        // The label shows the stored preview text itself, not the pattern, so it keeps the day
        // that was current when the format was chosen.
        dateFormatText.setText(prefs.getString("dateFormatString",mDateFormat));
        // The check state is set before the change listener is attached further down, so loading
        // the saved value does not write it straight back. The key is spelled "takingClockCheck"
        // in both places and must stay the same.
        talkingClockBox.setChecked(prefs.getBoolean("takingClockCheck",false));
        // Defaults to white, with colour position 1, when no colour has been stored.
        fontColor = prefs.getInt("fontColor", Color.WHITE);
        fontColorPosition = prefs.getInt("fontColorPosition", 1);
        // Stored under "imageUri" and null when no background image has been saved.
        backgroundImageUri =  prefs.getString("imageUri", null);
        // Defaults: date, day, seconds and AM/PM start on; weather, 24-hour, glow, parallax and
        // headline start off.
        showDate = prefs.getBoolean("dateCheck", true);
        showDay = prefs.getBoolean("dayCheck",true);
        showSecond = prefs.getBoolean("showSecond", true);
        showWeather = prefs.getBoolean("weatherCheck",false);
        hourFormat = prefs.getBoolean("hourFormat", false);
        glowEffect = prefs.getBoolean("glowEffect", false);
        parallaxEffect = prefs.getBoolean("parallaxEffect", false);
        headlineMode = prefs.getBoolean("headlineMode", false);
        amPm = prefs.getBoolean("am_pm", true);


        //showDate
        if (showDate)
        {
            // Only rows that are on get restyled at start-up. Rows that are off keep the look the
            // layout inflates with, while onClick sets the off look explicitly with
            // back_linear_layout and text_color.
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, dateLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, dateIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, dateText);
        }


        //dayCheck
        if (showDay)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, dayLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, dayIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, dayText);
        }

        //showSecond

        if (showSecond)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, secondLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, secondIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, secondText);
        }

        //weatherCheck

        if (showWeather)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, weatherLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, weatherIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, weatherText);
        }

        //hourFormat

        if (hourFormat)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, hourFormatLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, hourFormatIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, hourFormatText);
        }

        //glowEffect

        if (glowEffect)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, glowLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, glowIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, glowText);
        }

        //headlineMode

        if (headlineMode)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, headlineLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, headlineIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, headlineText);
        }

        //parallaxEffect

        if (parallaxEffect)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, parallaxLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, parallaxIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, parallaxText);
        }

        //amPm

        if (amPm)
        {
            TextHelper.applyBackground(this, R.drawable.back_linear_layout1, amPmLayout);
            TextHelper.applyIconColor(this, R.color.action_bar_color, amPmIcon);
            TextHelper.applyTextColor(this, R.color.action_bar_color, amPmText);
        }


        // The clock colour row opens the colour grid dialog built in openDialog.
        clockColorLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                openDialog();
            }
        });

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // entry in R.array.circleColor must be a valid colour string. The string array itself is
        // what the colour adapter receives.
        circleColors = getResources().getStringArray(R.array.circleColor);
        for (String color : circleColors) {
            circleColorList.add(Color.parseColor(color));
        }


        // Clock Font Layout

        clockFontLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(final View v) {

                // The saved value is the id of a radio button in dialog_clock_font. The default is
                // the DS digital button.
                clockFontId = prefs.getInt("ClockFontId",R.id.mRb_Ds_digital);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppSettingsActivity.this);
                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("ViewHolder")
                View convertView = layoutInflater.inflate(R.layout.dialog_clock_font,null,false);
                alertDialog.setView(convertView);
                Button cancelButton = convertView.findViewById(R.id.mBtn_Cancel);
                Button okButton = convertView.findViewById(R.id.mBtn_Ok);
                RadioGroup fontRadioGroup = convertView.findViewById(R.id.mRg_ClockFont);
                RadioButton mRbAlarmClock = convertView.findViewById(R.id.mRb_Alarm_clock);
                RadioButton mRbStencil = convertView.findViewById(R.id.mRb_Stencil);
                RadioButton mRbRasaBold = convertView.findViewById(R.id.mRb_Rasa_bold);
                RadioButton mRbDsDigital = convertView.findViewById(R.id.mRb_Ds_digital);
                RadioButton mRbTickingTimeBombBb = convertView.findViewById(R.id.mRb_Ticking_TimebombBB);

                // Maps the saved id to its button. An id that matches none of the five leaves the
                // group with nothing checked.
                if (clockFontId == R.id.mRb_Alarm_clock) {
                    mRbAlarmClock.setChecked(true);
                } else if (clockFontId == R.id.mRb_Stencil) {
                    mRbStencil.setChecked(true);
                } else if (clockFontId == R.id.mRb_Rasa_bold) {
                    mRbRasaBold.setChecked(true);
                } else if (clockFontId == R.id.mRb_Ds_digital) {
                    mRbDsDigital.setChecked(true);
                } else if (clockFontId == R.id.mRb_Ticking_TimebombBB) {
                    mRbTickingTimeBombBb.setChecked(true);
                }

                AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.show();
                // The radio group listener is attached only after the saved button has been
                // checked, so presetting the choice does not fire ClockFontListener. OK and Cancel
                // are buttons from the custom layout, and each is handed the dialog so it can
                // close it.
                fontRadioGroup.setOnCheckedChangeListener(new ClockFontListener(AppSettingsActivity.this));
                okButton.setOnClickListener(new ClockFontOkListener(AppSettingsActivity.this, alertDialog1));
                cancelButton.setOnClickListener(new ClockFontCancelListener(AppSettingsActivity.this, alertDialog1));
                //Changing the width
                int width = getResources().getDimensionPixelSize(R.dimen.alertdialog_button_width);
                Button button = alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setWidth(width);
            }
        });

        // Clock Position Layout code
        clockPositionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default 1 selects "Center" in positionNames.
                selectedClockPosition = prefs.getInt("selectedClockPosition", 1);
                // custom title text
                View customTitleView = getLayoutInflater().inflate(R.layout.row_custom_title, null);
                //Finding the textview and assigning the title
                TextView titleTextView = customTitleView.findViewById(R.id.mTxt_DialogTitle);
                titleTextView.setText("Clock Position");
                //Creating the alertdialog builder
                final AlertDialog.Builder mClockPosition = new AlertDialog.Builder(AppSettingsActivity.this, R.style.AlertDialogCustom)
                        .setCustomTitle(customTitleView)
                        .setCancelable(false)
                        .setSingleChoiceItems(positionNames, selectedClockPosition, new ClockPositionListener(AppSettingsActivity.this));

                // setCancelable(false) means Back and outside taps do not close the dialog, so
                // only OK or Cancel do. Item taps go to ClockPositionListener, while
                // ClockPositionOkListener is a separate object that runs on OK. Cancel has no
                // listener and only dismisses the dialog.
                mClockPosition.setPositiveButton("OK", new ClockPositionOkListener(AppSettingsActivity.this));
                mClockPosition.setNegativeButton("Cancel", null);
                AlertDialog mAlertDialog = mClockPosition.create();
                mAlertDialog.show();


                // getIdentifier finds the framework's own title view at runtime and returns 0 when
                // there is none. Because a custom title is set, that view may also be missing from
                // the dialog, which is why there is a second null check before the font asset is
                // applied.
                int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");

                if (alertTitleId > 0) {
                    TextView alertTitle = mAlertDialog.findViewById(alertTitleId);
                    if (alertTitle != null) {
                        alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf"));
                    }
                }
            }
        });


        // Clock Size Layout code

        clockSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default 1 selects "Medium" in sizeNames.
                clockSize = prefs.getInt("clockSize", 1);
                // custom title text
                View customTitleView = getLayoutInflater().inflate(R.layout.row_custom_title, null);
                //Finding the textview and assigning the title
                TextView titleTextView = customTitleView.findViewById(R.id.mTxt_DialogTitle);
                titleTextView.setText("Clock Size");
                //Creating the alertdialog builder
                final AlertDialog.Builder clockSizeBuilder = new AlertDialog.Builder(AppSettingsActivity.this, R.style.AlertDialogCustom)
                        .setCustomTitle(customTitleView)
                        .setCancelable(false)
                        .setSingleChoiceItems(sizeNames, clockSize, new ClockSizeListener(AppSettingsActivity.this));

                // As in the position dialog, item taps go to ClockSizeListener and OK goes to
                // ClockSizeOkListener. Cancel only dismisses the dialog.
                clockSizeBuilder.setPositiveButton("OK", new ClockSizeOkListener(AppSettingsActivity.this));
                clockSizeBuilder.setNegativeButton("Cancel", null);
                AlertDialog mAlertDialog = clockSizeBuilder.create();
                mAlertDialog.show();

                // Runs after show(), because the dialog's buttons exist only once it is shown.
                int width = getResources().getDimensionPixelSize(R.dimen.alertdialog_button_width);

                Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                button.setWidth(width);

                // Same title font lookup as in the position dialog, with both the zero check and
                // the null check.
                int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");

                if (alertTitleId > 0) {
                    TextView alertTitle = mAlertDialog.findViewById(alertTitleId);
                    if (alertTitle != null) {
                        alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf"));
                    }
                }
            }
        });

        // Date Format Layout code

        dateFormatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Previews are rebuilt on every open, so they always show the current day.
                // SimpleDateFormat without a locale uses the device's default locale, so month
                // names follow the device language.
                for (int i = 0; i < dateFormats.length; i++) {
                    String pattern = dateFormats[i];

                    Date datetime = Calendar.getInstance().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    String currentTime = sdf.format(datetime);

                    dateFormatPreviews[i] = currentTime;
                }


                // Default 0 selects dd-MM-yyyy. The index is stored under "selectDateFormat",
                // while the text shown on the settings row comes from the separate
                // "dateFormatString" key.
                selectedDateFormat = prefs.getInt("selectDateFormat", 0);

                // custom title text
                View customTitleView = getLayoutInflater().inflate(R.layout.row_custom_title, null);
                //Finding the textview and assigning the title
                TextView titleTextView = customTitleView.findViewById(R.id.mTxt_DialogTitle);
                titleTextView.setText("Date Format");


                // Here the custom title is set on the created dialog rather than on the builder.
                // It is still applied before show(), so the dialog opens with it.
                final AlertDialog.Builder dateFormatBuilder = new AlertDialog.Builder(AppSettingsActivity.this, R.style.AlertDialogCustom)
                        .setCancelable(false)
                        .setSingleChoiceItems(dateFormatPreviews, selectedDateFormat, new DateFormatListener(AppSettingsActivity.this));


                // DateFormatListener and DateFormatOkListener both get this activity and can
                // therefore reach dateFormats and dateFormatPreviews, whose indexes line up.
                dateFormatBuilder.setPositiveButton("Ok", new DateFormatOkListener(AppSettingsActivity.this));
                dateFormatBuilder.setNegativeButton("Cancel", null);

                AlertDialog alertDialog = dateFormatBuilder.create();
                alertDialog.setCustomTitle(customTitleView);

                alertDialog.show();

                int width = getResources().getDimensionPixelSize(R.dimen.alertdialog_button_width);
                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setWidth(width);

                int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");

                if (alertTitleId > 0) {
                    TextView alertTitle = alertDialog.findViewById(alertTitleId);
                    if (alertTitle != null) {
                        alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf"));
                    }
                }
            }
        });

        // Background Color Layout code

        backgroundColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Background colour opens go through an ad gate. While ads may be shown, the
                // shared AdConfig.clickCount counts opens that skip the ad, and the ad plays only
                // when the counter equals AdConfig.clickLimit. For example, with the counter at 0
                // and an interval of 3, the first three opens go straight through (counter 1, 2,
                // 3) and the fourth shows the ad.
                if (AdConfig.canShowAds(AppSettingsActivity.this))
                {
                    if (AdConfig.clickCount == AdConfig.clickLimit)
                    {
                        // When the interstitial closes, the background screen opens directly. If
                        // it fails, the request is passed to the rewarded ad path in
                        // openClockBackgroundAfterAd instead.
                        AdManager.getInstance().showInterstitial(AppSettingsActivity.this, new AdActionListener() {
                            @Override
                            public void onAdClosed() {
                                openClockBackground(AppSettingsActivity.this);
                            }

                            @Override
                            public void onAdFailed() {
                                openClockBackgroundAfterAd(AppSettingsActivity.this);
                            }
                        });
                        // The counter is reset right after the show request, before either
                        // callback can have run, so the reset happens whether the ad closes or
                        // fails.
                        AdConfig.clickCount = 0;
                    }
                    else {
                        AdConfig.clickCount++;
                        openClockBackground(AppSettingsActivity.this);
                    }
                }
                else
                {
                    // When ads cannot be shown, the counter is left untouched and the screen opens
                    // at once.
                    openClockBackground(AppSettingsActivity.this);
                }
            }
        });


        // Talking clock check box

        talkingClockBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every check change by the user. The initial setChecked in onCreate
                // ran before this listener existed, so it did not write.
                prefsEditor.putBoolean("takingClockCheck", isChecked);
                prefsEditor.apply();
            }
        });

        // Back Button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the system Back action.
                onBackPressed();
            }
        });

        // remove wallpaper Button
        removeWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InflateParams")
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppSettingsActivity.this);
                // The confirmation dialog uses its own Yes and Cancel buttons from the layout, not
                // AlertDialog's built-in buttons. Both close the dialog themselves.
                @SuppressLint("InflateParams") View convertView1 = LayoutInflater.from(AppSettingsActivity.this).inflate(R.layout.dialog_delete_wallpaper, null, false);
                alertDialog.setView(convertView1);
                Button cancelBtn = convertView1.findViewById(R.id.mBtn_Cancel);
                Button yesBtn = convertView1.findViewById(R.id.mBtn_Yes);
                final AlertDialog dialog = alertDialog.create();
                dialog.show();
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        // getWallpaperInfo returns null when the current wallpaper is a static
                        // image. The package name check means clear() runs only when the live
                        // wallpaper belongs to this app; any other live wallpaper is left in
                        // place.
                        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
                        try
                        {
                            if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName()))
                            {
                                // clear() can throw IOException. That case is logged and told, and
                                // the dialog is still dismissed below.
                                wallpaperManager.clear();
                                Toast.makeText(AppSettingsActivity.this, "Wallpaper remove successfully", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(AppSettingsActivity.this, "Live wallpaper not set on your device", Toast.LENGTH_LONG).show();
                            }
                        }catch (IOException e)
                        {e.printStackTrace();
                            Toast.makeText(AppSettingsActivity.this, "Wallpaper not removed", Toast.LENGTH_LONG).show();
                        }
                        // Dismisses the dialog on every path, whether removal succeeded, was
                        // skipped, or threw IOException.
                        dialog.dismiss();
                    }
                });

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });


        // Share Button
        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Plain-text ACTION_SEND built from a subject and a message that contains the
                    // store page for the widget package. createChooser makes the system show the
                    // app picker every time.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.enhance.digitalclock.widget" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                    // Set only after startActivity returns, inside the try, so the flag stays
                    // unchanged if launching the share sheet throws.
                    AppOpenManager.skipNextShow = true;
                } catch (Exception e) {
                    String aa = "" + e;
                }
            }
        });


        // Rate Us Button
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The market: scheme is resolved by whichever app on the device handles store
                // links, using this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                // Raised right after leaving for the store app, the same as after share and
                // privacy policy.
                AppOpenManager.skipNextShow = true;
            }
        });

        // Privacy Policy

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in whatever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/home")));
                AppOpenManager.skipNextShow = true;
            }
        });
    }

    /**
     * Static helpers that take the activity explicitly, so ad callbacks and listener classes can
     * call them. Each call starts a new ClockBackgroundActivity on top of this screen.
     */
    public static void openClockBackground(AppSettingsActivity activity) {
        Intent intent = new Intent(activity, ClockBackgroundActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Hands off to AdState.showRewardedAd with an AdRewardCallback bound to this activity. Whether
     * and when the background screen opens after that is decided there, and onRestart checks
     * AdState.adShown when this screen returns.
     */
    public static void openClockBackgroundAfterAd(AppSettingsActivity activity) {
        AdState.showRewardedAd(activity, new AdRewardCallback(activity));
    }

    /**
     * onRestart runs when this activity comes back from being stopped, for example after a
     * full-screen ad. A pending AdState.adShown then turns into opening the background
     * screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (AdState.adShown) {
            // The flag is cleared before the screen is started, so a later restart does not open
            // the background screen a second time.
            AdState.adShown = false;
            Intent intent = new Intent(AppSettingsActivity.this, ClockBackgroundActivity.class);
            startActivity(intent);
        }
    }

    // Click listener
    @Override
    public void onClick(View v)
    {
        // Every case follows the same rule: if the row is off, apply back_linear_layout1 with
        // action_bar_color; if it is on, apply back_linear_layout with text_color. The field is
        // flipped and saved under the same key onCreate reads, so on the next launch the row
        // starts in the state last tapped.
        switch (v.getId())
        {

            // Show Date Check
            case R.id.mLl_ShowDate:
                if (!showDate)
                {

                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, dateLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, dateText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, dateIcon);
                    showDate = true;

                } else {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, dateLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, dateText);
                    TextHelper.applyIconColor(this, R.color.text_color, dateIcon);

                    showDate = false;
                }
                // apply() is called inside each case, so each tap is saved on its own. A click
                // from a view that is not one of these nine ids matches no case and changes
                // nothing.
                prefsEditor.putBoolean("dateCheck", showDate);
                prefsEditor.apply();

                break;

            // Show Second Check
            case R.id.mLl_ShowSecond:
                if (!showSecond)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, secondLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, secondText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, secondIcon);
                    showSecond = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, secondLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, secondText);
                    TextHelper.applyIconColor(this, R.color.text_color, secondIcon);

                    showSecond = false;

                }
                // "showSecond" is both the key and the field name here, unlike the other toggles,
                // whose keys differ from their fields.
                prefsEditor.putBoolean("showSecond", showSecond);
                prefsEditor.apply();

                break;

            // Show Day Check
            case R.id.mLl_ShowDay:

                if (!showDay)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, dayLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, dayText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, dayIcon);
                    showDay = true;
                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, dayLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, dayText);
                    TextHelper.applyIconColor(this, R.color.text_color, dayIcon);
                    showDay = false;
                }
                // Saved under "dayCheck", the key onCreate reads with a default of true.
                prefsEditor.putBoolean("dayCheck", showDay);
                prefsEditor.apply();

                break;

            // Show Weather Check
            case R.id.mLl_ShowWeather:

                if (!showWeather)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, weatherLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, weatherText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, weatherIcon);
                    showWeather = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, weatherLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, weatherText);
                    TextHelper.applyIconColor(this, R.color.text_color, weatherIcon);
                    showWeather = false;

                }

                // Saved under "weatherCheck", which defaults to false when first read.
                prefsEditor.putBoolean("weatherCheck", showWeather);
                prefsEditor.apply();
                break;

            // Show hourFormat Check
            case R.id.mLl_24HourFormat:

                if (!hourFormat)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, hourFormatLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, hourFormatText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, hourFormatIcon);
                    hourFormat = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, hourFormatLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, hourFormatText);
                    TextHelper.applyIconColor(this, R.color.text_color, hourFormatIcon);
                    hourFormat = false;

                }
                // Stored as "hourFormat"; true means the 24-hour row is on.
                prefsEditor.putBoolean("hourFormat", hourFormat);
                prefsEditor.apply();

                break;

            //  Glow Effect Check
            case R.id.mLl_GlowEffect:

                if (!glowEffect)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, glowLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, glowText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, glowIcon);
                    glowEffect = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, glowLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, glowText);
                    TextHelper.applyIconColor(this, R.color.text_color, glowIcon);
                    glowEffect = false;

                }

                // Saved under "glowEffect", off by default.
                prefsEditor.putBoolean("glowEffect", glowEffect);
                prefsEditor.apply();

                break;

            //  headlineMode Check
            case R.id.mLl_HeadlineMode:

                if (!headlineMode)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, headlineLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, headlineText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, headlineIcon);
                    headlineMode = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, headlineLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, headlineText);
                    TextHelper.applyIconColor(this, R.color.text_color, headlineIcon);
                    headlineMode = false;

                }

                // Saved under "headlineMode", off by default.
                prefsEditor.putBoolean("headlineMode", headlineMode);
                prefsEditor.apply();

                break;

            //  parallaxEffect Check
            case R.id.mLl_ParallaxEffect:

                if (!parallaxEffect)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, parallaxLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, parallaxText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, parallaxIcon);
                    parallaxEffect = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, parallaxLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, parallaxText);
                    TextHelper.applyIconColor(this, R.color.text_color, parallaxIcon);
                    parallaxEffect = false;

                }

                // Saved under "parallaxEffect", off by default.
                prefsEditor.putBoolean("parallaxEffect", parallaxEffect);
                prefsEditor.apply();

                break;


            // AM/PM row, stored under "am_pm". Unlike the 24-hour toggle it defaults to on, so the
            // first tap on a fresh install turns it off.
            case R.id.mLl_Am_Pm:

                if (!amPm)
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout1, amPmLayout);
                    TextHelper.applyTextColor(this, R.color.action_bar_color, amPmText);
                    TextHelper.applyIconColor(this, R.color.action_bar_color, amPmIcon);
                    amPm = true;

                }
                else
                {
                    TextHelper.applyBackground(this, R.drawable.back_linear_layout, amPmLayout);
                    TextHelper.applyTextColor(this, R.color.text_color, amPmText);
                    TextHelper.applyIconColor(this, R.color.text_color, amPmIcon);
                    amPm = false;

                }

                prefsEditor.putBoolean("am_pm", amPm);
                prefsEditor.apply();

                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // Clock Color Dialog

    private void openDialog() {

        // Builds the clock colour dialog: a five-column grid of swatches from circleColors, so for
        // example 20 colours fill four rows. It relies on circleColors having been loaded in
        // onCreate, which is always true because only a click that comes after onCreate can call
        // it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("ViewHolder")
        View convertView = layoutInflater.inflate(R.layout.dialog_clock_color, null, false);
        alertDialog.setView(convertView);

        RecyclerView mRvColorPicker =  convertView.findViewById(R.id.mRv_ClockColor);
        Button cancelButton =  convertView.findViewById(R.id.mBtn_Cancel);
        mRvColorPicker.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter receives the raw colour strings, not the parsed ints in circleColorList.
        FontColorAdapter mFontColorAdapter = new FontColorAdapter(this, circleColors);
        mRvColorPicker.setAdapter(mFontColorAdapter);
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
        // Taps on the grid go through ItemTouchHandler to ColorSelectListener. That listener is
        // given the adapter as well as the activity, and it is attached only after the dialog is
        // shown.
        ItemTouchHandler mItemTouchHandler = new ItemTouchHandler(AppSettingsActivity.this, mRvColorPicker, new ColorSelectListener(AppSettingsActivity.this, mFontColorAdapter));
        mRvColorPicker.addOnItemTouchListener(mItemTouchHandler);
        // The dialog has no built-in buttons. Cancel is the layout's own button, given the dialog
        // so it can close it.
        cancelButton.setOnClickListener(new ColorDialogCancelListener(AppSettingsActivity.this, alertDialog1));
    }
}
