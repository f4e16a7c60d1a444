/*
 * Starts the Mobile Ads SDK once per process with an empty completion listener, then constructs
 * AppOpenManager with the application; the new instance is not kept in any field here.
 */
package com.example.smartclock4.Activity;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.example.smartclock4.Ads.AppOpenManager;

public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        new AppOpenManager(this);


    }


}
