// Stand-in for Firebase Remote Config's cache of one kind of values, kept in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public ConfigContainer cachedContainer;

    public synchronized ConfigContainer getBlocking() {
        return cachedContainer;
    }

    /** Puts the values in; the task answers them. */
    public Task<ConfigContainer> put(ConfigContainer values) {
        synchronized (this) {
            // Kept only in memory in this stub; Firebase's cache also writes the values to a file.
            cachedContainer = values;
        }
        return Tasks.forResult(values);
    }
}
