// Stand-in for Google Play services' inner listener of a task: hears its completion; cancel() drops it.
package c.e.b.a.k;

public interface TaskListener<T> {

    void onComplete(i<T> task);

    void cancel();
}
