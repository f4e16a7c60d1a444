// Stand-in for Google Play services' queue of a task's listeners: a(l) queues one, flush(task) hands the
// completed task to each queued listener once.
package c.e.b.a.k;

import java.util.ArrayDeque;
import java.util.Queue;

public class ListenerQueue<T> {
    public final Queue<TaskListener<T>> queue = new ArrayDeque<>();

    public synchronized void a(TaskListener<T> listener) {
        queue.add(listener);
    }

    public void flush(i<T> task) {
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
