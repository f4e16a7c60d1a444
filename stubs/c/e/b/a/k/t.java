// Stand-in for Google Play services' listener entry of an OnCompleteListener: runs it on the executor,
// unless cancel() dropped it first (the activity stopped).
package c.e.b.a.k;

import java.util.concurrent.Executor;

public class t<T> implements TaskListener<T> {
    public final Executor a;
    public d_2<T> b;

    public t(Executor executor, d_2<T> listener) {
        this.a = executor;
        this.b = listener;
    }

    @Override
    public void onComplete(i<T> task) {
        a.execute(() -> {
            d_2<T> listener;
            synchronized (this) {
                listener = b;
            }
            if (listener != null) {
                listener.a(task);
            }
        });
    }

    @Override
    public synchronized void cancel() {
        b = null;
    }
}
