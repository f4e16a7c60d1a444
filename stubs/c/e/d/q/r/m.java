// Stand-in for Firebase Remote Config's value getter: the activated value, else the default, else "".
// The listeners in a hear each value taken from the activated ones.
package c.e.d.q.r;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import c.e.b.a.e.p.b_2;

public class m {
    public final Set<b_2<String, k>> a = new HashSet<>();
    public final Executor executor;
    public final j activated;
    public final j defaults;

    public m(Executor executor, j activated, j defaults) {
        this.executor = executor;
        this.activated = activated;
        this.defaults = defaults;
    }

    public String getString(String key) {
        k active = activated.c();
        if (active != null && active.a.has(key)) {
            synchronized (a) {
                for (b_2<String, k> listener : a) {
                    executor.execute(() -> listener.a(key, active));
                }
            }
            return active.a.optString(key);
        }
        k standard = defaults.c();
        if (standard != null && standard.a.has(key)) {
            return standard.a.optString(key);
        }
        return "";
    }
}
