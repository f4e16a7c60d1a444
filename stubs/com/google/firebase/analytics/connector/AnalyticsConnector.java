// Stand-in for Firebase's AnalyticsConnector; there is no analytics here.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
