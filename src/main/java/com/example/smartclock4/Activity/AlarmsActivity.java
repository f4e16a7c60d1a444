/*
 * Shows the user's saved alarms, read as a Gson JSON list from the default shared preferences
 * under "MyObject", and swaps between an empty-state layout and the list. The add and settings
 * buttons first record which screen is wanted in pendingAction, then either open it directly or,
 * once the shared click counter in AdConfig reaches its limit and ads are allowed, show an
 * interstitial first. If that interstitial fails, a second ad path through AdState takes over.
 * openPendingScreen opens the recorded screen afterwards, and onRestart calls it when
 * AdState.adShown is still set on return.
 */
package com.example.smartclock4.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.AlarmListAdapter;
import app.ads.AdActionListener;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdState;
import app.ads.BannerAdLoader;
import app.listeners.AdCloseListener;
import app.model.AlarmItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.enhance.digitalclock.widget.R;

import java.util.ArrayList;

public class AlarmsActivity extends AppCompatActivity {

    public RecyclerView alarmsList;
    public AlarmListAdapter adapter;
    public LinearLayout emptyLayout, listLayout;
    /**
     * Set to the most recently created list screen in onCreate, so other classes can reach it
     * while it lives.
     */
    public static AlarmsActivity instance;

    public ArrayList<AlarmItem> alarms;
    public ImageView backButton, settingsButton, addAlarmButton;
    /**
     * Written by the button handlers before any ad appears and read back by openPendingScreen
     * after it; at -1 openPendingScreen opens nothing.
     */
    public int pendingAction = -1; // 1 = open new alarm, 2 = open alarm settings

    public static void openSetAlarm(AlarmsActivity activity) {
        activity.startActivity(new Intent(activity, SetAlarmActivity.class));
    }

    public static void openAlarmSettings(AlarmsActivity activity) {
        activity.startActivity(new Intent(activity, AlarmSettingsActivity.class));
    }

    /**
     * adShown is cleared first, so a later onRestart will not open the same screen a second time.
     */
    public final void openPendingScreen() {
        AdState.adShown = false;
        if (pendingAction == 1) {
            startActivity(new Intent(this, SetAlarmActivity.class));
        } else if (pendingAction == 2) {
            startActivity(new Intent(this, AlarmSettingsActivity.class));
        }
    }

    /**
     * Fallback used when AdManager reports a failed interstitial: AdState shows its own ad with a
     * close listener bound to this activity.
     */
    public static void showInterstitialAd(AlarmsActivity activity) {
        AdState.showAd(activity, new AdCloseListener(activity));
    }

    /**
     * Kept as a static entry point that simply routes to openPendingScreen for the given activity.
     */
    public static void resumeAfterAd(AlarmsActivity activity) {
        activity.openPendingScreen();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarms);
        FrameLayout frameBanner = findViewById(R.id.fl_adplaceholdersmall);
        BannerAdLoader.loadBanner(this, frameBanner);

        // A SetAlarmActivity that is still alive is closed when the list opens, and then this
        // screen takes over the static instance.
        if (SetAlarmActivity.instance != null) {
            SetAlarmActivity.instance.finish();
        }
        instance = this;
        alarmsList = findViewById(R.id.mRv_Alarms);
        emptyLayout = findViewById(R.id.mLl_AlarmEmpty);
        listLayout = findViewById(R.id.mLl_AlarmList);
        backButton = findViewById(R.id.mIv_AlarmsBack);
        settingsButton = findViewById(R.id.mIv_AlarmSettings);
        addAlarmButton = findViewById(R.id.mIv_AddAlarm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        alarmsList.setLayoutManager(layoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                // Worked example of the gating: if clickLimit were 3, clicks made with clickCount
                // at 0, 1 and 2 open the screen at once and raise the count, and the next click,
                // made at 3, shows the interstitial and resets the count to 0. With ads off, the
                // count is left alone.
                if (AdConfig.canShowAds(AlarmsActivity.this)) {
                    if (AdConfig.clickCount == AdConfig.clickLimit) {
                        AdManager.getInstance().showInterstitial(AlarmsActivity.this, new AdActionListener() {
                            @Override
                            public void onAdClosed() {
                                openSetAlarm(AlarmsActivity.this);
                            }

                            @Override
                            public void onAdFailed() {
                                showInterstitialAd(AlarmsActivity.this);
                            }
                        });
                        // The reset runs as soon as the interstitial is requested, before it
                        // closes or fails, so the next cycle starts even when the ad does not
                        // show.
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount += 1;
                        openSetAlarm(AlarmsActivity.this);
                    }
                } else {
                    openSetAlarm(AlarmsActivity.this);
                }
            }
        });

        // Same gating as the add button, but it records action 2 and opens alarm settings; both
        // buttons share one AdConfig.clickCount.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 2;
                if (AdConfig.canShowAds(AlarmsActivity.this)) {
                    if (AdConfig.clickCount == AdConfig.clickLimit) {
                        AdManager.getInstance().showInterstitial(AlarmsActivity.this, new AdActionListener() {
                            @Override
                            public void onAdClosed() {
                                openAlarmSettings(AlarmsActivity.this);
                            }

                            @Override
                            public void onAdFailed() {
                                showInterstitialAd(AlarmsActivity.this);
                            }
                        });
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount += 1;
                        openAlarmSettings(AlarmsActivity.this);
                    }
                } else {
                    openAlarmSettings(AlarmsActivity.this);
                }
            }
        });

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        // A missing key yields "", and Gson returns null for empty input, which is why the check
        // below tests for null as well as size 0.
        String json = sharedPrefs.getString("MyObject", "");
        alarms = gson.fromJson(json, new TypeToken<ArrayList<AlarmItem>>() {}.getType());
        if (alarms == null || alarms.size()==0) {
            // Array list is empty, show a layout
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Array list contains elements, hide a layout
           adapter = new AlarmListAdapter(this, alarms);
        alarmsList.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // adShown still being true on return means an ad was shown while the user was away, so the
        // flag is cleared and the recorded screen opens.
        if (AdState.adShown) {
            AdState.adShown = false;
            openPendingScreen();
        }
    }

}
