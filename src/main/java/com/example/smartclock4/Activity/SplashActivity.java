/*
 * Runs at launch. It builds the Firebase Remote Config instance for the firebase namespace, loads
 * defaults from an XML resource, and copies any non-empty ad unit ids and the middle-interstitial
 * counter into AdConfig. It then starts fetchAndActivate with an AdConfigLoader listener tied to
 * this activity's lifecycle fragment. If AdConfig.canShowAds allows it, the Mobile Ads SDK is
 * initialised, and two seconds later either a splash interstitial is loaded through AdLoadCallback
 * or openHome is called. The static initAds asks AdState to show the ad with a SplashAdListener,
 * and onRestart opens the home screen when AdState.adShown is set.
 */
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
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.ContinuationEntry;
import com.google.android.gms.tasks.OnCompleteEntry;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskOnStopCallback;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.Personalization;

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

    /**
     * Set once in onCreate from the instance built under the component lock, and null before that.
     */
    public FirebaseRemoteConfig remoteConfig;
    public InterstitialAd openAd;

    /**
     * Sets AdState.fromSplash before asking AdState to show the ad; any exception is printed and
     * not rethrown, so the caller carries on either way.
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
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        RemoteConfigComponent configComponent = firebaseApp.components.get(RemoteConfigComponent.class);
        FirebaseRemoteConfig configInstance;
        // Construction runs under the component's lock, so two threads building from the same
        // component do not interleave cache, settings and handler creation.
        synchronized (configComponent) {
            // Three caches for the firebase namespace, for fetched, activated and default values;
            // the getter below is given only the activated and defaults ones.
            ConfigCacheClient fetchedCache = configComponent.getCacheClient("firebase", "fetch");
            ConfigCacheClient activatedCache = configComponent.getCacheClient("firebase", "activate");
            ConfigCacheClient defaultsCache = configComponent.getCacheClient("firebase", "defaults");
            // The preferences file is named "frc_<appId>_firebase_settings", with the component's
            // app id.
            SharedPreferences settingsPrefs = configComponent.context.getSharedPreferences(String.format("%s_%s_%s_%s", "frc",
                    configComponent.appId, "firebase", "settings"), Context.MODE_PRIVATE);
            ConfigMetadataClient settingsStore = new ConfigMetadataClient(settingsPrefs);
            ConfigGetParameterHandler configGetter = new ConfigGetParameterHandler(configComponent.executor, activatedCache, defaultsCache);
            FirebaseApp componentApp = configComponent.firebaseApp;
            Provider<AnalyticsConnector> hookProvider = configComponent.analyticsConnector;
            componentApp.checkNotDeleted();
            // Only the default app gets the value hook
            Personalization valueHook;
            if (componentApp.name.equals("[DEFAULT]")) {
                valueHook = new Personalization(hookProvider);
            } else {
                valueHook = null;
            }
            if (valueHook != null) {
                Personalization hook = valueHook;
                // The listener receives a key and a ConfigContainer and passes both to
                // logArmActive; it is added while holding the listeners list's lock.
                BiConsumer<String, ConfigContainer> valueListener = (configKey, configContainer) -> hook.logArmActive(configKey, configContainer);
                synchronized (configGetter.listeners) {
                    configGetter.listeners.add(valueListener);
                }
            }
            // The fetch handler is built from the fetched cache and the same settingsStore that is
            // passed last, so fetching and the instance share one settings preferences file.
            configInstance = configComponent.get(configComponent.firebaseApp, "firebase", configComponent.firebaseInstallations,
                    configComponent.firebaseAbt, configComponent.executor, fetchedCache, activatedCache, defaultsCache,
                    configComponent.getFetchHandler("firebase", fetchedCache, settingsStore), configGetter, settingsStore);
        }
        remoteConfig = configInstance;

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a one-second minimum interval, a launch more than a second after the last fetch
        // goes to the server again instead of reusing the cached result; each fetch waits at most
        // five seconds.
        settingsBuilder.minimumFetchIntervalInSeconds = 1L;
        settingsBuilder.fetchTimeoutInSeconds = 5L;
        FirebaseRemoteConfigSettings fetchSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        FirebaseRemoteConfig config = remoteConfig;
        // Applied on the config's executor rather than on this thread, and onCreate does not wait
        // for it to finish.
        Tasks.call(config.executor, () -> config.setConfigSettings(fetchSettings));

        // Read the default values from the remote config defaults XML
        Context configContext = config.context;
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
                // Walks the XML event by event. For an entry element holding key k and value v:
                // START_TAG key sets tag, its TEXT sets entryKey to k, END_TAG key clears tag, the
                // same happens for value, and END_TAG entry stores k mapped to v and resets both.
                for (int eventType = xml.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or its value is skipped with a warning
                            // rather than stored.
                            if (entryKey != null && entryValue != null) {
                                defaultValues.put(entryKey, entryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            entryKey = null;
                            entryValue = null;
                        }
                        // Clearing tag on every end tag means text after a closing tag is not
                        // attributed to the tag just closed.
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
            // A parse or read error is only logged, and the entries gathered before it are still
            // stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Store the defaults
        try {
            ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
            // The defaults map becomes the container's configs JSON; the other builder fields keep
            // the values newBuilder gave them.
            containerBuilder.builderConfigsJson = new JSONObject(defaultValues);
            ConfigContainer defaultsContainer = new ConfigContainer(containerBuilder.builderConfigsJson, containerBuilder.builderFetchTime,
                    containerBuilder.builderAbtExperiments, containerBuilder.builderPersonalizationMetadata);
            Task<ConfigContainer> putTask = config.defaultConfigsCache.put(defaultsContainer);
            Continuation<ConfigContainer, Void> continuation = FirebaseRemoteConfig::toVoid;
            TaskImpl<ConfigContainer> putTaskImpl = (TaskImpl<ConfigContainer>) putTask;
            Executor executor = TaskExecutors.MAIN_THREAD;
            TaskImpl<Void> resultTask = new TaskImpl<>();
            // FirebaseRemoteConfig::toVoid is queued to run on the main thread with resultTask,
            // which is not kept anywhere, so onCreate does not wait for the defaults to be stored.
            putTaskImpl.listenerQueue.add(new ContinuationEntry<>(executor, continuation, resultTask));
            putTaskImpl.flushIfComplete();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // These reads run before fetchAndActivate is started below, so they see only values
        // already activated earlier or the defaults; an empty string leaves the current AdConfig
        // value unchanged.
        if (!remoteConfig.getString("Admob_Appid_DigitalClockWidget").isEmpty()) {
            remoteConfig.getString("Admob_Appid_DigitalClockWidget");
        }
        //Native
        if (!remoteConfig.getString("Admob_Native_DigitalClockWidget").isEmpty()) {
            AdConfig.nativeId = remoteConfig.getString("Admob_Native_DigitalClockWidget");
        }
        //Banner
        if (!remoteConfig.getString("Admob_Banner_DigitalClockWidget").isEmpty()) {
            AdConfig.bannerId = remoteConfig.getString("Admob_Banner_DigitalClockWidget");
        }
        //Interstitial
        if (!remoteConfig.getString("Admob_Interstitial_Splash_DigitalClockWidget").isEmpty()) {
            AdConfig.splashInterstitialId = remoteConfig.getString("Admob_Interstitial_Splash_DigitalClockWidget");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_DigitalClockWidget").isEmpty()) {
            AdConfig.middleInterstitialId = remoteConfig.getString("Admob_Interstitial_Middle_DigitalClockWidget");
        }
        //AppOpen
        if (!remoteConfig.getString("Admob_App_Open_Ads_DigitalClockWidget").isEmpty()) {
            AdConfig.appOpenId = remoteConfig.getString("Admob_App_Open_Ads_DigitalClockWidget");
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget").isEmpty()) {
            // The counter must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException otherwise, and nothing in onCreate catches it.
            AdConfig.clickLimit = Integer.parseInt(remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        }
        if (!remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget").isEmpty()) {
            AdConfig.clickLimit = Integer.parseInt(remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        }

        Log.e("id_appid", remoteConfig.getString("Admob_Appid_DigitalClockWidget"));
        Log.e("id_native", remoteConfig.getString("Admob_Native_DigitalClockWidget"));
        Log.e("id_banner", remoteConfig.getString("Admob_Banner_DigitalClockWidget"));
        Log.e("id_splash", remoteConfig.getString("Admob_Interstitial_Splash_DigitalClockWidget"));
        Log.e("id_middle", remoteConfig.getString("Admob_Interstitial_Middle_DigitalClockWidget"));
        Log.e("id_open", remoteConfig.getString("Admob_App_Open_Ads_DigitalClockWidget"));
        Log.e("id_counter", remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));
        Log.e("id_counter1", remoteConfig.getString("Admob_Interstitial_Middle_Counter_DigitalClockWidget"));

        //Task for remoteConfig
        Task<Boolean> remoteConfigTask = remoteConfig.fetchAndActivate();
        // AdConfigLoader gets this activity and is queued as a completion listener on the fetch
        // task, to run on the main thread.
        AdConfigLoader configLoader = new AdConfigLoader(this);
        TaskImpl<Boolean> fetchTask = (TaskImpl<Boolean>) remoteConfigTask;
        OnCompleteEntry<Boolean> completeListener = new OnCompleteEntry<>(TaskExecutors.MAIN_THREAD, configLoader);
        fetchTask.listenerQueue.add(completeListener);

        // Bind the listener to this activity's lifecycle fragment
        Objects.requireNonNull(this, "Activity must not be null");
        // Finds the lifecycle fragment for this activity: first the cached weak reference, then
        // the fragment manager by tag, and only if both fail or the fragment is destroyed is a new
        // one added.
        WeakReference<SupportLifecycleFragmentImpl> reference = SupportLifecycleFragmentImpl.fragmentByActivity.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        if (reference == null || (lifecycleFragment = reference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment of another type under this tag is a hard error rather than something
                // to replace.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (lifecycleFragment == null || lifecycleFragment.destroyed) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                // commitAllowingStateLoss lets the add go through even if the activity's state has
                // already been saved.
                transaction.commitAllowingStateLoss();
            }
            // Cached weakly per activity, so later lookups skip the fragment manager without
            // holding the fragment strongly.
            SupportLifecycleFragmentImpl.fragmentByActivity.put(this, new WeakReference<>(lifecycleFragment));
        }
        TaskOnStopCallback stopCallback = lifecycleFragment.callbacks.get("TaskOnStopCallback");
        if (stopCallback == null) {
            // Created only when the fragment holds no callback under this name; otherwise the
            // existing one receives the listener.
            stopCallback = new TaskOnStopCallback(lifecycleFragment);
        }
        synchronized (stopCallback.listeners) {
            // Held weakly. The listener is registered before fetchTask.flushIfComplete() is called below.
            stopCallback.listeners.add(new WeakReference<>(completeListener));
        }
        fetchTask.flushIfComplete();

        // The SDK is initialised only when ads may be shown, and a failure is printed while the
        // splash continues.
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
                    // Checked again with the application context; if either check fails, the
                    // splash opens home without an ad.
                    if (AdConfig.canShowAds(getApplicationContext())) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // On this path AdLoadCallback takes over, and this method does not call
                        // openHome itself.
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
        // finish removes the splash, so Back from HomeActivity does not return to it.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Cleared before openHome, so a later restart does not act on the same ad again.
        if (AdState.adShown) {
            AdState.adShown = false;
            openHome();
        }
    }


}
