// Stand-in for Firebase Remote Config's container of values with fetch time, experiments and
// personalization; newBuilder() gives its Builder.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.configsJson = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = experiments;
        this.personalizationMetadata = personalization;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This stub has no setters or build(), unlike Firebase's Builder, so containers come only from
     * the constructor.
     */
    public static class Builder {
        public JSONObject builderConfigsJson = new JSONObject();
        public Date builderFetchTime = new Date(0);
        public JSONArray builderAbtExperiments = new JSONArray();
        public JSONObject builderPersonalizationMetadata = new JSONObject();
    }
}
