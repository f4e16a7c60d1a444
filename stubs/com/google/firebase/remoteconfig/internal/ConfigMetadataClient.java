// Stand-in for Firebase Remote Config's settings store in SharedPreferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.frcMetadata = preferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        frcMetadata.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply();
    }
}
