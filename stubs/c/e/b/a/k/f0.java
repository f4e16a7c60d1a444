// Stand-in for Google Play services' TaskImpl: holds the result or the error; b_4 queues the listeners,
// m() hands a completed task to them.
package c.e.b.a.k;

public class f0<T> extends i<T> {
    public final ListenerQueue<T> b_4 = new ListenerQueue<>();
    public boolean complete;
    public T result;
    public Exception error;

    public void setResult(T result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        b_4.flush(this);
    }

    public void setException(Exception error) {
        synchronized (this) {
            this.error = error;
            complete = true;
        }
        b_4.flush(this);
    }

    /** Hands the task to the queued listeners if it is complete. */
    public void m() {
        boolean done;
        synchronized (this) {
            done = complete;
        }
        if (done) {
            b_4.flush(this);
        }
    }
}
