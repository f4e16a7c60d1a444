// Stand-in for Google Mobile Ads' AppOpenAd; a_3 is its load callback (b(ad) loaded, a(error) failed).
package c.e.b.a.a.u;

import c.e.b.a.a.m;

public abstract class a_2 {

    public abstract static class a_3 {

        public abstract void b(a_2 ad);

        public abstract void a(m loadAdError);
    }
}
