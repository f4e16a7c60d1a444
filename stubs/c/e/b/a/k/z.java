// Stand-in for Google Play services' continuation entry: runs the continuation on the executor and puts
// its outcome into the next task.
package c.e.b.a.k;

import java.util.concurrent.Executor;

public class z<T, R> implements TaskListener<T> {
    public final Executor a;
    public final h<T, R> b;
    public final f0<R> c;

    public z(Executor executor, h<T, R> continuation, f0<R> next) {
        this.a = executor;
        this.b = continuation;
        this.c = next;
    }

    @Override
    public void onComplete(i<T> task) {
        a.execute(() -> {
            try {
                c.setResult(b.a(task));
            } catch (Exception e) {
                c.setException(e);
            }
        });
    }

    @Override
    public void cancel() {
    }
}
