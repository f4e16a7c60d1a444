// Stand-in for Firebase's FirebaseRemoteConfig: c(key) gives the activated value, else the default, else "".
// Fetch and activate (b()) reaches no server, so the defaults stay in force.
package c.e.d.q;

import android.content.Context;

import java.util.concurrent.Executor;

import c.e.b.a.h.a.pu2;
import c.e.b.a.k.i;
import c.e.d.q.r.FetchHandler;
import c.e.d.q.r.j;
import c.e.d.q.r.m;
import c.e.d.q.r.n;

public class k {
    public final Context a;
    public final Executor c_4;
    public final j activated;
    /** The defaults cache. */
    public final j f;
    public final FetchHandler fetchHandler;
    public final m getter;
    public final n settings;

    public k(Context context, Executor executor, j activated, j defaults, FetchHandler fetchHandler, m getter, n settings) {
        this.a = context;
        this.c_4 = executor;
        this.activated = activated;
        this.f = defaults;
        this.fetchHandler = fetchHandler;
        this.getter = getter;
        this.settings = settings;
    }

    /** Sets the fetch settings. */
    public Void g(p configSettings) {
        settings.setConfigSettings(configSettings);
        return null;
    }

    public String c(String key) {
        return getter.getString(key);
    }

    /** Fetches and activates; true when new values were activated. Nothing is fetched here, so nothing is. */
    public i<Boolean> b() {
        return pu2.a(c_4, fetchHandler::fetch);
    }

    /** What follows putting the defaults: nothing more. */
    public static Void h(i<c.e.d.q.r.k> task) {
        return null;
    }
}
