// Stand-in for Firebase Remote Config's component: makes the value caches, the fetch handler and the
// Remote Config instance. There is no server, no installations, no A/B testing and no analytics.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class RemoteConfigComponent {
    public final Context context;
    /**
     * Runs each task on the calling thread, so fetchAndActivate completes before it returns;
     * Firebase's component uses a background executor.
     */
    public final Executor executor = Runnable::run;
    public final FirebaseApp firebaseApp;
    /** Installations and A/B testing: none here. */
    public final Object firebaseInstallations = null;
    public final Object firebaseAbt = null;
    /** Analytics: none here. */
    public final Provider<AnalyticsConnector> analyticsConnector = () -> null;
    public final String appId;
    public final Map<String, ConfigCacheClient> caches = new HashMap<>();

    public RemoteConfigComponent(Context context, FirebaseApp app) {
        this.context = context;
        this.firebaseApp = app;
        this.appId = context.getPackageName();
    }

    /** The cache of one kind of values ("fetch", "activate", "defaults"), kept for the life of the process. */
    public synchronized ConfigCacheClient getCacheClient(String namespace, String configStoreType) {
        // Keyed by namespace and type only and held in memory, whereas Firebase backs each cache
        // with a file whose name also carries the app id.
        String name = namespace + "_" + configStoreType;
        if (!caches.containsKey(name)) {
            caches.put(name, new ConfigCacheClient());
        }
        return caches.get(name);
    }

    public ConfigFetchHandler getFetchHandler(String namespace, ConfigCacheClient fetchedCache, ConfigMetadataClient metadataClient) {
        return new ConfigFetchHandler();
    }

    public FirebaseRemoteConfig get(FirebaseApp app, String namespace, Object installations, Object abTesting,
            Executor executor, ConfigCacheClient fetchedCache, ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache,
            ConfigFetchHandler fetchHandler, ConfigGetParameterHandler getHandler, ConfigMetadataClient metadataClient) {
        return new FirebaseRemoteConfig(context, executor, activatedCache, defaultsCache, fetchHandler, getHandler, metadataClient);
    }
}
