// Stand-in for Google Play services' TaskExecutors; a runs on the main thread.
package c.e.b.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
