// Stand-in for Firebase's FirebaseRemoteConfigSettings (fetch timeout and minimum fetch interval, in
// seconds) and its Builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /**
     * This stub has no setters, unlike Firebase's Builder with setFetchTimeoutInSeconds and
     * setMinimumFetchIntervalInSeconds.
     */
    public static class Builder {
        public long fetchTimeoutInSeconds = 60;
        public long minimumFetchIntervalInSeconds = 43200;
    }
}
