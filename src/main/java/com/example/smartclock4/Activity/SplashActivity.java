package com.example.smartclock4.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.AdConfigLoader;
import app.listeners.AdLoadCallback;
import app.listeners.SplashAdListener;
import app.ads.AdConfig;
import app.ads.AdState;
import app.ads.AdsInitListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import c.e.b.a.e.m.l.u0;
import c.e.b.a.h.a.pu2;
import c.e.b.a.k.e0;
import c.e.b.a.k.f0;
import c.e.b.a.k.h;
import c.e.b.a.k.i;
import c.e.b.a.k.t;
import c.e.b.a.k.z;
import c.e.d.q.k;
import c.e.d.q.q;
import c.e.d.q.r.m;
import c.e.d.q.r.n;
import c.e.d.q.r.p;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Ads.AppOpenManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Splash screen that loads the remote ad configuration and then opens HomeActivity
 */
public class SplashActivity extends AppCompatActivity {

    public k remoteConfig;
    public InterstitialAd openAd;

    /**
     * fromSplash is set before showAd so the flag is already in place while the ad is shown.
     * Exceptions are printed and not rethrown.
     */
    public static void initAds(SplashActivity splashActivity) {
        AdState.fromSplash = true;
        try {
            AdState.showAd(splashActivity, new SplashAdListener(splashActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppOpenManager.skipNextShow = true;

        // Firebase remote config initialization
        c.e.d.e_2 firebaseApp = c.e.d.e_2.b();
        firebaseApp.a();
        q configComponent = firebaseApp.d.a(q.class);
        k configInstance;
        // The caches and the settings store are built under the component's lock, so two callers
        // cannot create them at the same time.
        synchronized (configComponent) {
            c.e.d.q.r.j fetchedCache = configComponent.b("firebase", "fetch");
            c.e.d.q.r.j activatedCache = configComponent.b("firebase", "activate");
            c.e.d.q.r.j defaultsCache = configComponent.b("firebase", "defaults");
            // The preferences file is named "frc_<h>_firebase_settings", with h taken from the
            // component.
            SharedPreferences settingsPrefs = configComponent.b.getSharedPreferences(String.format("%s_%s_%s_%s", "frc",
                    configComponent.h, "firebase", "settings"), 0);
            n settingsStore = new n(settingsPrefs);
            m configGetter = new m(configComponent.c_4, activatedCache, defaultsCache);
            c.e.d.e_2 componentApp = configComponent.d;
            c.e.d.n.b_2<c.e.d.i.a.a_2> hookProvider = configComponent.g_2;
            componentApp.a();
            // Only the default app gets the value hook
            p valueHook;
            if (componentApp.b_4.equals("[DEFAULT]")) {
                valueHook = new p(hookProvider);
            } else {
                valueHook = null;
            }
            if (valueHook != null) {
                p hook = valueHook;
                c.e.b.a.e.p.b_2<String, c.e.d.q.r.k> valueListener = (configKey, configContainer) -> hook.a(configKey, configContainer);
                // The listener list has its own lock, separate from the component lock held here.
                synchronized (configGetter.a) {
                    configGetter.a.add(valueListener);
                }
            }
            configInstance = configComponent.a(configComponent.d, "firebase", configComponent.e, configComponent.f,
                    configComponent.c_4, fetchedCache, activatedCache, defaultsCache,
                    configComponent.d("firebase", fetchedCache, settingsStore), configGetter, settingsStore);
        }
        remoteConfig = configInstance;

        c.e.d.q.p.b_2 settingsBuilder = new c.e.d.q.p.b_2();
        settingsBuilder.b = 1L;
        settingsBuilder.a = 5L;
        c.e.d.q.p fetchSettings = new c.e.d.q.p(settingsBuilder, null);
        k config = remoteConfig;
        pu2.a(config.c_4, () -> config.g(fetchSettings));

        // Read the default values from the remote config defaults XML
        Context configContext = config.a;
        HashMap<String, String> defaultValues = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                String tag = null;
                String entryKey = null;
                String entryValue = null;
                // Text is taken only between a start tag and its end tag. Every end tag clears the
                // current tag, so whitespace between elements is ignored. For example,
                // <entry><key>A</key><value>B</value></entry> yields A → B.
                for (int eventType = xml.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing a key or value is logged and skipped. An empty
                            // <value/> produces no text event, so it is skipped too. A repeated
                            // key overwrites the earlier value.
                            if (entryKey != null && entryValue != null) {
                                defaultValues.put(entryKey, entryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            entryKey = null;
                            entryValue = null;
                        }
                        tag = null;
                    } else if (eventType == XmlResourceParser.TEXT && tag != null) {
                        if (tag.equals("key")) {
                            entryKey = xml.getText();
                        } else if (tag.equals("value")) {
                            entryValue = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
                xml.close();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Store the defaults
        try {
            c.e.d.q.r.k.b_2 containerBuilder = c.e.d.q.r.k.b();
            containerBuilder.a = new JSONObject(defaultValues);
            c.e.d.q.r.k defaultsContainer = new c.e.d.q.r.k(containerBuilder.a, containerBuilder.b,
                    containerBuilder.c_4, containerBuilder.d);
            i<c.e.d.q.r.k> putTask = config.f.f(defaultsContainer);
            h continuation = (h<c.e.d.q.r.k, ?>) k::h;
            f0 putTaskImpl = (f0) putTask;
            Executor executor = c.e.b.a.k.k.a;
            f0 resultTask = new f0<>();
            putTaskImpl.b_4.a(new z<>(executor, continuation, resultTask));
            putTaskImpl.m();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            pu2.l(null);
        }

        // Each ad id replaces the value in AdConfig only when the remote value is non-empty.
        // Otherwise the value already in AdConfig stays.
        if (!remoteConfig.c("Admob_Appid_DigitalClockWidget").isEmpty()) {
            remoteConfig.c("Admob_Appid_DigitalClockWidget");
        }
        //Native
        if (!remoteConfig.c("Admob_Native_DigitalClockWidget").isEmpty()) {
            AdConfig.nativeId = remoteConfig.c("Admob_Native_DigitalClockWidget");
        }
        //Banner
        if (!remoteConfig.c("Admob_Banner_DigitalClockWidget").isEmpty()) {
            AdConfig.bannerId = remoteConfig.c("Admob_Banner_DigitalClockWidget");
        }
        //Interstitial
        if (!remoteConfig.c("Admob_Interstitial_Splash_DigitalClockWidget").isEmpty()) {
            AdConfig.splashInterstitialId = remoteConfig.c("Admob_Interstitial_Splash_DigitalClockWidget");
        }
        if (!remoteConfig.c("Admob_Interstitial_Middle_DigitalClockWidget").isEmpty()) {
            AdConfig.middleInterstitialId = remoteConfig.c("Admob_Interstitial_Middle_DigitalClockWidget");
        }
        //AppOpen
        if (!remoteConfig.c("Admob_App_Open_Ads_DigitalClockWidget").isEmpty()) {
            AdConfig.appOpenId = remoteConfig.c("Admob_App_Open_Ads_DigitalClockWidget");
        }
        if (!remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget").isEmpty()) {
            AdConfig.clickLimit = Integer.parseInt(remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        }
        if (!remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget").isEmpty()) {
            AdConfig.clickLimit = Integer.parseInt(remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        }

        Log.e("id_appid", remoteConfig.c("Admob_Appid_DigitalClockWidget"));
        Log.e("id_native", remoteConfig.c("Admob_Native_DigitalClockWidget"));
        Log.e("id_banner", remoteConfig.c("Admob_Banner_DigitalClockWidget"));
        Log.e("id_splash", remoteConfig.c("Admob_Interstitial_Splash_DigitalClockWidget"));
        Log.e("id_middle", remoteConfig.c("Admob_Interstitial_Middle_DigitalClockWidget"));
        Log.e("id_open", remoteConfig.c("Admob_App_Open_Ads_DigitalClockWidget"));
        Log.e("id_counter", remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        Log.e("id_counter1", remoteConfig.c("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));

        //Task for remoteConfig
        i<Boolean> remoteConfigTask = remoteConfig.b();
        AdConfigLoader configLoader = new AdConfigLoader(this);
        f0 fetchTask = (f0) remoteConfigTask;
        t completeListener = new t<>(c.e.b.a.k.k.a, configLoader);
        fetchTask.b_4.a(completeListener);

        // Bind the listener to this activity's lifecycle fragment
        Objects.requireNonNull(this, "Activity must not be null");
        WeakReference<u0> reference = u0.b0.get(this);
        u0 lifecycleFragment;
        if (reference == null || (lifecycleFragment = reference.get()) == null) {
            try {
                lifecycleFragment = (u0) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment under that tag with another class is treated as a fatal state, not
                // silently replaced.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (lifecycleFragment == null || lifecycleFragment.o_2) {
                lifecycleFragment = new u0();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                transaction.commitAllowingStateLoss();
            }
            // Stored weakly, so the map entry does not keep the fragment alive.
            u0.b0.put(this, new WeakReference<>(lifecycleFragment));
        }
        e0 stopCallback = e0.class.cast(lifecycleFragment.Y.get("TaskOnStopCallback"));
        if (stopCallback == null) {
            stopCallback = new e0(lifecycleFragment);
        }
        synchronized (stopCallback.d) {
            // Held weakly. The listener is registered before fetchTask.m() is called below.
            stopCallback.d.add(new WeakReference(completeListener));
        }
        fetchTask.m();

        if (AdConfig.canShowAds(this)) {
            // Create the AdState instance if there is none yet
            if (AdState.instance == null) {
                AdState.instance = new AdState();
            }
            try {
                MobileAds.initialize(this, new AdsInitListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After two seconds load the splash interstitial, or open the home screen
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (AdConfig.canShowAds(SplashActivity.this)) {
                    // Checked a second time with the application context. Home opens if either
                    // check fails.
                    if (AdConfig.canShowAds(getApplicationContext())) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(SplashActivity.this, AdConfig.splashInterstitialId, adRequest, new AdLoadCallback(SplashActivity.this));
                    } else {
                        openHome();
                    }
                } else {
                    openHome();
                }


            }
        }, 2000);
    }

    /**
     * Open HomeActivity and close the splash screen
     */
    public void openHome() {
        // finish() removes the splash from the back stack, so Back from home does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (AdState.adShown) {
            // Cleared before openHome, so the redirect happens only once per time the flag is set.
            AdState.adShown = false;
            openHome();
        }
    }


}
