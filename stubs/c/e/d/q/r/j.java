// Stand-in for Firebase Remote Config's cache of one kind of values, kept in memory.
package c.e.d.q.r;

import c.e.b.a.h.a.pu2;
import c.e.b.a.k.i;

public class j {
    public k a;

    public synchronized k c() {
        return a;
    }

    /** Puts the values in; the task answers them. */
    public i<k> f(k values) {
        synchronized (this) {
            a = values;
        }
        return pu2.l(values);
    }
}
