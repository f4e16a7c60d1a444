// Stand-in for Google Play services' listener entry of an OnCompleteListener: runs it on the executor,
// unless cancel() dropped it first (the activity stopped).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class OnCompleteEntry<T> implements TaskListener<T> {
    public final Executor executor;
    public OnCompleteListener<T> listener;

    public OnCompleteEntry(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<T> task) {
        executor.execute(() -> {
            OnCompleteListener<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    @Override
    public synchronized void cancel() {
        listener = null;
    }
}
