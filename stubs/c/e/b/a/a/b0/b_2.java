// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: b(ad) loaded, a(error) failed.
package c.e.b.a.a.b0;

import c.e.b.a.a.m;

public abstract class b_2 {

    public abstract void b(Object ad);

    public abstract void a(m loadAdError);
}
