/*
 * Runs when a task with a Boolean result finishes. It asks the splash activity's remote config to
 * fetch and activate new values, then copies the current string values into the static AdConfig
 * fields that the ad code reads.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.example.smartclock4.Activity.SplashActivity;
import app.ads.AdConfig;

public class AdConfigLoader implements OnCompleteListener<Boolean> {

    public final SplashActivity splashActivity;

    public AdConfigLoader(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        splashActivity.remoteConfig.fetchAndActivate();
        try {
            splashActivity.remoteConfig.getString("Admob_Appid_DigitalClockWidget");
            AdConfig.nativeId=splashActivity.remoteConfig.getString("Admob_Native_DigitalClockWidget");
            AdConfig.bannerId=splashActivity.remoteConfig.getString("Admob_Banner_DigitalClockWidget");
            AdConfig.splashInterstitialId=splashActivity.remoteConfig.getString("Admob_Interstitial_Splash_DigitalClockWidget");
            AdConfig.middleInterstitialId=splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_DigitalClockWidget");
            AdConfig.appOpenId=splashActivity.remoteConfig.getString("Admob_App_Open_Ads_DigitalClockWidget");
            // The counter key must hold a decimal integer: parseInt turns "3" into 3 but throws
            // NumberFormatException on "three". The catch below then skips the remaining lines, so
            // the ID fields already set stay set and nothing is logged.
            AdConfig.clickLimit= Integer.parseInt(splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
            AdConfig.clickLimit= Integer.parseInt(splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));

            Log.e("id_appid", splashActivity.remoteConfig.getString("Admob_Appid_DigitalClockWidget"));
            Log.e("id_native", splashActivity.remoteConfig.getString("Admob_Native_DigitalClockWidget"));
            Log.e("id_banner", splashActivity.remoteConfig.getString("Admob_Banner_DigitalClockWidget"));
            Log.e("id_splash", splashActivity.remoteConfig.getString("Admob_Interstitial_Splash_DigitalClockWidget"));
            Log.e("id_middle", splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_DigitalClockWidget"));
            Log.e("id_open", splashActivity.remoteConfig.getString("Admob_App_Open_Ads_DigitalClockWidget"));
            Log.e("id_counter", splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
            Log.e("id_counter1", splashActivity.remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
