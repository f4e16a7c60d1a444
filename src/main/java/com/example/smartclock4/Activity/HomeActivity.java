/*
 * Runs the home screen: four tiles open the live wallpaper picker, app settings, alarms and the
 * night clock, and the back key leads to an exit screen. Tile listeners are attached by setupViews
 * only once the storage and location permissions are held, which onCreate, onResume and the
 * overlay result path each check. Settings, alarms and night clock share one click counter in
 * AdConfig that puts an interstitial in front of every so many taps. Before an ad each tap records
 * its target in pendingAction, and onRestart replays that target through performPendingAction when
 * AdState.adShown is set.
 */
package com.example.smartclock4.Activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.AdActionListener;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdState;
import app.ads.BannerAdLoader;
import app.base.BaseActivity;
import app.listeners.HomeAdCallback;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Ads.AppOpenManager;
import com.example.smartclock4.Services.LiveWallpaperService;

public class HomeActivity extends BaseActivity implements BaseActivity.PermissionCallback{
        public LinearLayout wallpaperLayout;
        public LinearLayout alarmLayout;
        public LinearLayout nightClockLayout;
        public LinearLayout settingsLayout;
        /**
         * Rebuilt before each check; which entries it holds depends only on the API level, three
         * on API 30 and above, four below.
         */
        public String[] permissions;
    /**
     * Target to open after an ad: 1 settings, 2 alarms, 3 night clock, 4 exit. The starting value
     * -1 matches no case in performPendingAction, so a replay before any tap opens nothing.
     */
    public int pendingAction = -1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);

            // Load banner ad
            BannerAdLoader.loadBanner(this, findViewById(R.id.fl_adplaceholdersmall));


            // On API 30 (R) and above, WRITE_EXTERNAL_STORAGE is left out. The same choice is
            // repeated in onResume and onActivityResult, so all three must change together.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                permissions = new String[] { READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
            } else {
                permissions = new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
            }
            // Until setupViews runs no tile has a listener, so taps do nothing while permissions
            // are missing.
            if (hasPermissions(this, permissions)) {
                setupViews();
            } else {
                requestPermissions(this.permissions, this);
            }
        }



        @Override
        public void onResume() {

            // Permissions are rechecked only while overlay permission is held, and asked for only
            // if this screen has not asked yet, so closing a denied request does not bring it back.
            // setupViews can run again on each resume; it replaces the listeners rather than adding
            // more.
            if(hasOverlayPermission(this)) {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    permissions = new String[] { READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                } else {
                    permissions = new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                }
                if (hasPermissions(this, permissions)) {
                    setupViews();
                } else if (permissionCallback == null) {
                    requestPermissions(this.permissions, this);
                }
            }
            super.onResume();
        }

        /**
         * Looks up the four tiles and attaches a fresh listener to each; calling it again replaces
         * the earlier listeners. Only the alarm tile needs overlay permission, and the wallpaper
         * tile never goes through the ad counter.
         */
        public void setupViews(){
            wallpaperLayout = findViewById(R.id.mLl_SetWallpaper);
            alarmLayout = findViewById(R.id.mLl_SetAlarm);
            nightClockLayout = findViewById(R.id.mLl_NightClock);
            settingsLayout = findViewById(R.id.mLl_Settings);

            wallpaperLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system live wallpaper preview aimed directly at this app's
                    // LiveWallpaperService rather than the general chooser.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(HomeActivity.this, LiveWallpaperService.class));
                    HomeActivity.this.startActivity(intent);
                    AppOpenManager.skipNextShow = true;
                }
            });

// Settings
            settingsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded first so a later onRestart replay knows to open settings.
                    pendingAction = 1;
                    // Check if ads should be shown
                    if (AdConfig.canShowAds(HomeActivity.this)) {
                        // Check clickCount
                        if (AdConfig.clickCount == AdConfig.clickLimit) {
                            // At the limit the interstitial is shown and settings opens from
                            // onAdClosed; with clickLimit 3 and clickCount 0, three taps open
                            // settings directly and raise the count to 3, and the fourth shows the
                            // ad. If the ad fails, showInterstitialAd hands over to AdState.showAd
                            // with a HomeAdCallback.
                            AdManager.getInstance().showInterstitial(HomeActivity.this, new AdActionListener() {
                                @Override
                                public void onAdClosed() {
                                    HomeActivity.openAppSettings(HomeActivity.this);
                                }

                                @Override
                                public void onAdFailed() {
                                    showInterstitialAd(HomeActivity.this);
                                }
                            });
                            // The reset runs right after showInterstitial returns, not in a
                            // callback, so the count restarts whether the ad closes or fails.
                            AdConfig.clickCount = 0; // Reset clickCount
                        }
                        else {
                            // The counter is static on AdConfig, so taps on the night clock
                            // screen's settings button count toward the same limit.
                            AdConfig.clickCount++;

                            openAppSettings(HomeActivity.this); // open without ad
                        }
                    }
                    else {
                        openAppSettings(HomeActivity.this); // open without ad
                    }

                }
            });

// Alarms
            alarmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without overlay permission the tap only opens the system overlay settings
                    // for this package; the result comes back to onActivityResult as request code
                    // 1, and alarms are not opened on that tap.
                    if(!hasOverlayPermission(HomeActivity.this)) {
                        // request permission
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(HomeActivity.this)) {
                            Intent overlyIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(overlyIntent, 1);
                        }

                    } else {
                        // Alarms follow the same counter rule as settings, with pendingAction 2
                        // for the replay.
                        pendingAction = 2;
                        // Check if ads should be shown
                        if (AdConfig.canShowAds(HomeActivity.this)) {
                            // Check clickCount
                            if (AdConfig.clickCount == AdConfig.clickLimit) {
                                AdManager.getInstance().showInterstitial(HomeActivity.this, new AdActionListener() {
                                    @Override
                                    public void onAdClosed() {
                                        openAlarms(HomeActivity.this);
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        showInterstitialAd(HomeActivity.this);
                                    }
                                });
                                AdConfig.clickCount = 0; // Reset clickCount
                            }
                            else {
                                AdConfig.clickCount++;
                                openAlarms(HomeActivity.this); // open without ad

                            }
                        }
                        else {
                            openAlarms(HomeActivity.this); // open without ad
                        }
                    }
                }
            });

// night clock
            nightClockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Night clock uses the same rule with pendingAction 3.
                    pendingAction = 3;
                    // Check if ads should be shown
                    if (AdConfig.canShowAds(HomeActivity.this)) {
                        // Check clickCount
                        if (AdConfig.clickCount == AdConfig.clickLimit) {
                            AdManager.getInstance().showInterstitial(HomeActivity.this, new AdActionListener() {
                                @Override
                                public void onAdClosed() {
                                    openNightClock(HomeActivity.this);
                                }

                                @Override
                                public void onAdFailed() {
                                    showInterstitialAd(HomeActivity.this);
                                }
                            });
                            AdConfig.clickCount = 0; // Reset clickCount

                        }
                        else {
                            AdConfig.clickCount++;
                            openNightClock(HomeActivity.this);


                        }
                    }
                    else {
                        openNightClock(HomeActivity.this);

                    }
                }
            });


        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // Request code 1 is the overlay settings screen. If the user returns without granting,
            // it is opened once more, under request code 2, so a second return leaves it.
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Once overlay is granted, the same permission check as onCreate runs, so the
                    // tiles get listeners as soon as storage and location are also held.
                    if (Settings.canDrawOverlays(this)) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            permissions = new String[] { READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                        } else {
                            permissions = new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
                        }
                        if (hasPermissions(this, permissions)) {
                            setupViews();
                        } else {
                            requestPermissions(this.permissions, this);
                        }
                    }
                    else {
                        Intent overlyIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(overlyIntent, 2);
                    }
                }
            }
        }



        /**
         * Opens ExitActivity as the only activity in a fresh task, since CLEAR_TASK with NEW_TASK
         * drops every activity below it, then finishes this screen.
         */
        public final void startExitActivity() {
            Intent i = new Intent(HomeActivity.this, ExitActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    /**
     * Opens the target recorded in pendingAction; the value is not cleared here, so a second call
     * opens the same screen again.
     */
    public final void performPendingAction() {
        AdState.adShown = false; // Reset flag to avoid reopening on next start
        switch (pendingAction) {
            case 1:
                Intent settingsIntent = new Intent(HomeActivity.this, AppSettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case 2:
                Intent alarmsIntent = new Intent(HomeActivity.this, AlarmsActivity.class);
                startActivity(alarmsIntent);
                break;
            case 3:
                Intent nightClockIntent = new Intent(HomeActivity.this, NightClockActivity.class);
                startActivity(nightClockIntent);
                break;
            case 4:
                startExitActivity();
                break;
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // adShown is set outside this class. It is cleared here and again in
        // performPendingAction so the action runs once per return.
        if (AdState.adShown) {
            AdState.adShown = false; // Reset flag to avoid reopening on next start
            performPendingAction();
        }
    }

        /**
         * onBackPressed never calls super, so back never finishes this screen directly; it leaves
         * only through startExitActivity, either at once or after an interstitial.
         */
        @Override
        public void onBackPressed() {
            pendingAction = 4;
            // Check if ads should be shown
            if (AdConfig.canShowAds(HomeActivity.this)) {
                AdManager adManager = AdManager.getInstance();
                // Unlike the tiles, back ignores clickCount: whenever ads are allowed it tries an
                // interstitial, with the exit listener stored on AdManager and showRequested set.
                adManager.listener = new AdActionListener() {
                    @Override
                    public void onAdClosed() {
                        HomeActivity.exitHome(HomeActivity.this);
                    }

                    @Override
                    public void onAdFailed() {
                        HomeActivity.showInterstitialAd(HomeActivity.this);
                    }
                };
                adManager.showRequested = true;
                AdActionListener listener;
                if (AdConfig.canShowAds(this)) {
                    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = adManager.interstitialAd;
                    // With no interstitial loaded, a load is started and showWhenLoaded is called
                    // before returning; the exit itself is left to the stored listener.
                    if (interstitialAd == null) {
                        // no ad loaded yet
                        AdManager.loadInterstitial(this);
                        adManager.showWhenLoaded(this);
                        return;
                    }
                    interstitialAd.show(this);
                    return;
                } else {
                    // Reached only if canShowAds turns false between the two checks; the listener
                    // set above is then used and its onAdFailed path runs.
                    listener = adManager.listener;
                    if (listener == null) {
                        return;
                    }
                }
                listener.onAdFailed();

            } else {
                startExitActivity();


            }
        }

    /**
     * Static wrapper that runs performPendingAction on the given screen.
     */
    public static void resumePendingAction(HomeActivity homeActivity) {
        homeActivity.performPendingAction();
    }

    public static void exitHome(HomeActivity homeActivity) {
        homeActivity.startExitActivity();
    }

    public static void openNightClock(HomeActivity homeActivity) {
        Intent intent = new Intent(homeActivity, NightClockActivity.class);

        homeActivity.startActivity(intent);

    }

    /**
     * Fallback used by every onAdFailed on this screen; hands the screen to AdState.showAd with a
     * HomeAdCallback built from it.
     */
    public static void showInterstitialAd(HomeActivity homeActivity) {


        AdState.showAd(homeActivity, new HomeAdCallback(homeActivity));
    }

    public static void openAlarms(HomeActivity homeActivity) {
        Intent intent = new Intent(homeActivity, AlarmsActivity.class);

        homeActivity.startActivity(intent);
    }

    public static void openAppSettings(HomeActivity homeActivity) {
        Intent intent = new Intent(homeActivity, AppSettingsActivity.class);

        homeActivity.startActivity(intent);
    }

    /**
     * True on every API level below 23, where this check does not exist; from 23 on it asks
     * Settings.canDrawOverlays.
     */
    public static boolean hasOverlayPermission(Context context) {
       return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }


}
