/*
 * Shows a full-screen night clock that keeps the display on, with a banner ad and a settings
 * button. The button opens app settings through the same AdConfig click counter as the home
 * screen, and the static helpers at the end carry out the direct open and the ad-failure fallback.
 * The button sits on the side opposite ClockRenderer.clockPosition, set in onCreate and set again
 * on each return, when AdState.adShown also decides whether settings opens after an ad.
 */
package com.example.smartclock4.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdActionListener;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.AdState;
import app.ads.BannerAdLoader;
import app.clock.ClockRenderer;
import app.listeners.NightClockAdCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.enhance.digitalclock.widget.R;

public class NightClockActivity extends AppCompatActivity{

    public ImageView settingsButton;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both flags are applied before setContentView so the first layout already fills the
            // screen and the display stays lit while this screen is in front.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            setContentView(R.layout.activity_night_clock);

            // Load banner ad
            BannerAdLoader.loadBanner(this, findViewById(R.id.fl_adplaceholdersmall));

            settingsButton = findViewById(R.id.mIv_Settings);


            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check if ads should be shown
                    if (AdConfig.canShowAds(NightClockActivity.this)) {
                        // Check clickCount
                        if (AdConfig.clickCount == AdConfig.clickLimit) {
                            // Same rule as the home tiles: at the limit an interstitial opens
                            // settings from onAdClosed, and the shared static count is reset right
                            // after the call; below it the count rises and settings opens at once.
                            AdManager.getInstance().showInterstitial(NightClockActivity.this, new AdActionListener() {
                                @Override
                                public void onAdClosed() {
                                    openAppSettings(NightClockActivity.this);
                                }

                                @Override
                                public void onAdFailed() {
                                    showInterstitialAd(NightClockActivity.this);
                                }
                            });
                            AdConfig.clickCount = 0; // Reset clickCount
                        }
                        else {
                            AdConfig.clickCount++;

                            openAppSettings(NightClockActivity.this); // open without ad
                        }
                    }
                    else {
                        openAppSettings(NightClockActivity.this); // open without ad
                    }
                    }
            });
            // Only the exact value "Bottom" puts the button at the top; any other value puts it at
            // the bottom.
            if (ClockRenderer.clockPosition.equals("Bottom"))
                ((FrameLayout.LayoutParams) settingsButton.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            else
                ((FrameLayout.LayoutParams) settingsButton.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        }

    @Override
    public void onRestart() {
        if (ClockRenderer.clockPosition.equals("Bottom"))
            ((FrameLayout.LayoutParams) settingsButton.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        else
            ((FrameLayout.LayoutParams) settingsButton.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The layout params are changed in place, which by itself does not trigger a new layout
        // pass, so requestLayout is needed for the move to show.
        settingsButton.requestLayout();
        super.onRestart();
        // adShown is a static flag shared with the home screen; here it always means settings, the
        // only action this screen guards with an ad.
        if (AdState.adShown) {
            AdState.adShown = false;
            Intent intent = new Intent(NightClockActivity.this, AppSettingsActivity.class);

            startActivity(intent);
        }
    }

    public static void showInterstitialAd(NightClockActivity nightClockActivity) {
        AdState.showAd(nightClockActivity, new NightClockAdCallback(nightClockActivity));
    }

    public static void openAppSettings(NightClockActivity nightClockActivity) {
        Intent intent = new Intent(nightClockActivity, AppSettingsActivity.class);

        nightClockActivity.startActivity(intent);
    }

}
