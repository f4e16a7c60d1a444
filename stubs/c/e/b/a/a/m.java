// Stand-in for Google Mobile Ads' LoadAdError, the answer of every load here.
package c.e.b.a.a;

import android.os.Handler;
import android.os.Looper;

public class m extends a_2 {

    public m(int code, String message) {
        super(code, message);
    }

    /** Runs the answer to a load later on the main thread, as real loads answer. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error every load gets: no ad to fill the request. */
    public static m noFill() {
        return new m(3, "No fill.");
    }
}
