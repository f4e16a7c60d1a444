// Stand-in for Google Play services' inner listener of a task: hears its completion; cancel() drops it.
package com.google.android.gms.tasks;

public interface TaskListener<T> {

    void onComplete(Task<T> task);

    void cancel();
}
