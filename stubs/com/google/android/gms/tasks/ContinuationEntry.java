// Stand-in for Google Play services' continuation entry: runs the continuation on the executor and puts
// its outcome into the next task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class ContinuationEntry<T, R> implements TaskListener<T> {
    public final Executor executor;
    public final Continuation<T, R> continuation;
    public final TaskImpl<R> next;

    public ContinuationEntry(Executor executor, Continuation<T, R> continuation, TaskImpl<R> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void onComplete(Task<T> task) {
        executor.execute(() -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
    }

    @Override
    public void cancel() {
    }
}
