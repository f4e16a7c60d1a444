// Stand-in for Firebase Remote Config's settings store in SharedPreferences.
package c.e.d.q.r;

import android.content.SharedPreferences;

import c.e.d.q.p;

public class n {
    public final SharedPreferences a;

    public n(SharedPreferences preferences) {
        this.a = preferences;
    }

    public void setConfigSettings(p settings) {
        a.edit().putLong("fetch_timeout_in_seconds", settings.a).putLong("minimum_fetch_interval_in_seconds", settings.b).apply();
    }
}
