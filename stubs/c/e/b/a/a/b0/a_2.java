// Stand-in for Google Mobile Ads' RewardedAd. a(...) loads one: the callback always hears "no fill",
// so no instance is ever made and nothing is shown.
package c.e.b.a.a.b0;

import android.content.Context;

import c.e.b.a.a.f;
import c.e.b.a.a.l;
import c.e.b.a.a.m;

public abstract class a_2 {

    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        m.later(() -> callback.a(m.noFill()));
    }

    /** Sets the callback for the shown ad. */
    public abstract void b(l callback);

    /** Shows the ad over the activity. */
    public abstract void c(android.app.Activity activity);
}
