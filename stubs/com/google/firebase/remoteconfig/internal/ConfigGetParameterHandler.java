// Stand-in for Firebase Remote Config's value getter: the activated value, else the default, else "".
// Its listeners hear each value taken from the activated ones.
package com.google.firebase.remoteconfig.internal;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    public final Set<BiConsumer<String, ConfigContainer>> listeners = new HashSet<>();
    public final Executor executor;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(Executor executor, ConfigCacheClient activatedConfigsCache, ConfigCacheClient defaultConfigsCache) {
        this.executor = executor;
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    public String getString(String key) {
        ConfigContainer active = activatedConfigsCache.getBlocking();
        if (active != null && active.configsJson.has(key)) {
            synchronized (listeners) {
                for (BiConsumer<String, ConfigContainer> listener : listeners) {
                    executor.execute(() -> listener.accept(key, active));
                }
            }
            return active.configsJson.optString(key);
        }
        ConfigContainer standard = defaultConfigsCache.getBlocking();
        if (standard != null && standard.configsJson.has(key)) {
            return standard.configsJson.optString(key);
        }
        // A key in neither cache returns "" here without a log line, unlike Firebase Remote
        // Config, which also logs a warning that no String value exists for that key.
        return "";
    }
}
