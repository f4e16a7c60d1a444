// Stand-in for Google Play services' Tasks helpers: a(executor, callable) runs the callable into a task,
// l(result) is an already completed task.
package c.e.b.a.h.a;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import c.e.b.a.k.f0;
import c.e.b.a.k.i;

public class pu2 {

    public static <T> i<T> a(Executor executor, Callable<T> callable) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> i<T> l(T result) {
        f0<T> task = new f0<>();
        task.setResult(result);
        return task;
    }
}
