// Stand-in for Google Play services' queue of a task's listeners: add(listener) queues one, flush(task) hands the
// completed task to each queued listener once.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public class ListenerQueue<T> {
    public final Queue<TaskListener<T>> queue = new ArrayDeque<>();

    public synchronized void add(TaskListener<T> listener) {
        queue.add(listener);
    }

    public void flush(Task<T> task) {
        while (true) {
            TaskListener<T> listener;
            synchronized (this) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
