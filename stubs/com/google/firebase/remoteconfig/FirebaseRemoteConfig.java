// Stand-in for Firebase's FirebaseRemoteConfig: getString(key) gives the activated value, else the default,
// else "". Fetch and activate reaches no server, so the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class FirebaseRemoteConfig {
    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigFetchHandler fetchHandler;
    public final ConfigGetParameterHandler getHandler;
    public final ConfigMetadataClient frcMetadata;

    public FirebaseRemoteConfig(Context context, Executor executor, ConfigCacheClient activatedConfigsCache,
            ConfigCacheClient defaultConfigsCache, ConfigFetchHandler fetchHandler, ConfigGetParameterHandler getHandler,
            ConfigMetadataClient frcMetadata) {
        this.context = context;
        this.executor = executor;
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
        this.fetchHandler = fetchHandler;
        this.getHandler = getHandler;
        this.frcMetadata = frcMetadata;
    }

    /** Sets the fetch settings. */
    public Void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        frcMetadata.setConfigSettings(settings);
        return null;
    }

    public String getString(String key) {
        return getHandler.getString(key);
    }

    /** Fetches and activates; true when new values were activated. Nothing is fetched here, so nothing is. */
    public Task<Boolean> fetchAndActivate() {
        // The task always ends with false in this stub, since nothing is fetched; Firebase's
        // fetchAndActivate contacts the backend and gives true once fetched values are activated.
        return Tasks.call(executor, fetchHandler::fetch);
    }

    /** What follows putting the defaults: nothing more. */
    public static Void toVoid(Task<ConfigContainer> task) {
        return null;
    }
}
