// Stand-in for Google Play services' TaskImpl: holds the result or the error; its listener queue holds the
// listeners, flushIfComplete() hands a completed task to them.
package com.google.android.gms.tasks;

public class TaskImpl<T> extends Task<T> {
    public final ListenerQueue<T> listenerQueue = new ListenerQueue<>();
    public boolean complete;
    public T result;
    public Exception error;

    /**
     * In this stub a second completion overwrites the outcome and flushes again, while Play
     * services' task throws an IllegalStateException once it is complete.
     */
    public void setResult(T result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        listenerQueue.flush(this);
    }

    public void setException(Exception error) {
        synchronized (this) {
            this.error = error;
            complete = true;
        }
        listenerQueue.flush(this);
    }

    /** Hands the task to the queued listeners if it is complete. */
    public void flushIfComplete() {
        boolean done;
        synchronized (this) {
            done = complete;
        }
        if (done) {
            listenerQueue.flush(this);
        }
    }
}
