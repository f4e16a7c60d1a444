// Stand-in for Google Mobile Ads' AdView (banner). It stays empty: every load answers "no fill".
package c.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.e.b.a.h.a.mt;

public class i extends FrameLayout {
    /** The banner's manager; its remote service is never made here. */
    public final mt c_4 = new mt();
    public String adUnitId;
    public g adSize;
    public c listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }

    /** Loads a banner: the listener hears "no fill". */
    public void a(f request) {
        m.later(() -> listener.a(m.noFill()));
    }
}
