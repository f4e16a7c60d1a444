/*
 * Keeps at most one app-open ad loaded and shows it when the app as a whole comes to the
 * foreground. The constructor registers the instance for per-activity callbacks, which keep
 * currentActivity up to date, and with the process lifecycle, whose ON_START calls onStart.
 * onStart either shows a fresh ad and drops it, or calls loadAd. The callback from loadAd stores
 * the new ad and its arrival time for isAdAvailable to judge, and the static skipNextShow flag
 * cancels a single show.
 */
package com.example.smartclock4.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdConfig;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.util.g1;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.a60;
import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.vq;

import com.example.smartclock4.Activity.MyApplication;

import java.util.Date;
import java.util.Objects;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public final MyApplication myApplication;
    /**
     * Static and checked by onStart; while it is true, onStart calls loadAd instead of showing.
     */
    public static boolean isShowingAd = false;
    /**
     * Static, so other code can set it before the app returns; onStart then skips one show without
     * loading and clears the flag.
     */
    public static boolean skipNextShow = false;
    public long loadTime = 0;

    /**
     * Registration happens here, so callbacks begin as soon as the object is built and need no
     * separate start call.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public void loadAd(){
        // An ad past its age limit counts as absent, so it is requested again rather than kept.
        if (isAdAvailable()) {
            return;
        }
         // A failed load only logs; the next foreground start without a fresh ad calls loadAd
         // again.
         loadCallback =  new AppOpenAd.AppOpenAdLoadCallback() {
             @Override
             public void onAdLoaded(AppOpenAd ad) {
                 Log.d("AppOpenManager","onLoaded");
                 appOpenAd = ad;
                 loadTime = (new Date()).getTime();
             }

             @Override
             public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager","onFailed" + loadAdError);
             }
         };
        jt requestBuilder = new jt();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        kt request = new kt(requestBuilder);
        MyApplication context = this.myApplication;
        String adUnitId = AdConfig.appOpenId;
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "adUnitId cannot be null.");
        a60 adapterCreator = new a60();
        tp requestConverter = tp.a;
        // Creates the remote ad manager and starts loading a portrait app-open ad
        try {
            up adSize = up.m();
            tq clientFactory = vq.f.b;
            qr adManager = (qr) new kq(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            aq orientation = new aq(1);
            // With no manager, the callback is never handed over, so this call produces no load
            // result.
            if (adManager != null) {
                adManager.E3(orientation);
                adManager.n4(new ek(loadCallback, adUnitId));
                adManager.J2(requestConverter.a(context, request));
            }
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }
    /**
     * For example, 14,399,999 ms after loadTime the ad still counts and one millisecond later it
     * does not, though the object stays referenced until it is replaced or shown.
     */
    public boolean isAdAvailable() {
        // A loaded ad is used for at most 4 hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "onStart");
        // When set, this start neither shows nor loads; the else branch only clears the flag so
        // the following start behaves normally.
        if(skipNextShow==false)
        {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                Activity activity = this.currentActivity;
                fk shownAd = (fk) this.appOpenAd;
                // Shows the ad over the current activity
                try {
                    shownAd.adManager.i1(new ObjectWrapper<>(activity), shownAd.fullScreenContentCallback);
                    // An app-open ad is shown once; a later start loads a new one.
                    this.appOpenAd = null;
                } catch (RemoteException e) {
                    // If showing throws, appOpenAd is not cleared and can be shown on a later
                    // start while it is still fresh.
                    g1.l("#007 Could not call remote method.", e);
                }
            }else {
                Log.d("AppOpenManager", "Can not show ad.");
                // Reached when no fresh ad exists or when isShowingAd is true; in the latter case
                // loadAd returns at once if a fresh ad is held.
                loadAd();
            }
        }
        else {
            skipNextShow=false;

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed; the next started or resumed activity sets it
        // again.
        currentActivity = null;
    }
}
