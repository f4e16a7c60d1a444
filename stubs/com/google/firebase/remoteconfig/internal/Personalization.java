// Stand-in for Firebase Remote Config's personalization hook, which reports chosen values to analytics.
// There is no analytics here, so nothing is reported.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public class Personalization {
    public final Provider<AnalyticsConnector> analyticsConnector;

    public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    /**
     * Does nothing here, while Firebase's Personalization logs the chosen arm to Analytics.
     */
    public void logArmActive(String key, ConfigContainer values) {
    }
}
