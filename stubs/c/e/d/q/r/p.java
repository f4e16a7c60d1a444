// Stand-in for Firebase Remote Config's personalization hook, which reports chosen values to analytics.
// There is no analytics here, so nothing is reported.
package c.e.d.q.r;

import c.e.d.i.a.a_2;
import c.e.d.n.b_2;

public class p {
    public final b_2<a_2> a;

    public p(b_2<a_2> analytics) {
        this.a = analytics;
    }

    public void a(String key, k values) {
    }
}
