// Stand-in for Firebase Remote Config's component: makes the value caches (b), the fetch handler (d) and
// the Remote Config instance (a). There is no server, no installations, no A/B testing and no analytics.
package c.e.d.q;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import c.e.d.e_2;
import c.e.d.q.r.FetchHandler;
import c.e.d.q.r.j;
import c.e.d.q.r.m;
import c.e.d.q.r.n;

public class q {
    public final Context b;
    public final Executor c_4 = Runnable::run;
    public final e_2 d;
    /** Installations and A/B testing: none here. */
    public final Object e = null;
    public final Object f = null;
    /** Analytics: none here. */
    public final c.e.d.n.b_2<c.e.d.i.a.a_2> g_2 = () -> null;
    public final String h;
    public final Map<String, j> caches = new HashMap<>();

    public q(Context context, e_2 app) {
        this.b = context;
        this.d = app;
        this.h = context.getPackageName();
    }

    /** The cache of one kind of values ("fetch", "activate", "defaults"), kept for the life of the process. */
    public synchronized j b(String namespace, String file) {
        String name = namespace + "_" + file;
        if (!caches.containsKey(name)) {
            caches.put(name, new j());
        }
        return caches.get(name);
    }

    public FetchHandler d(String namespace, j fetched, n settings) {
        return new FetchHandler();
    }

    public k a(e_2 app, String namespace, Object installations, Object abTesting, Executor executor, j fetched,
            j activated, j defaults, FetchHandler fetchHandler, m getter, n settings) {
        return new k(b, executor, activated, defaults, fetchHandler, getter, settings);
    }
}
