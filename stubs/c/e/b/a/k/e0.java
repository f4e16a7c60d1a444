// Stand-in for Google Play services' task callback that drops an activity's listeners when it stops.
// Made for a lifecycle fragment, it registers itself there under "TaskOnStopCallback".
package c.e.b.a.k;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import c.e.b.a.e.m.l.u0;

public class e0 {
    public final List<WeakReference<TaskListener<?>>> d = new ArrayList<>();

    public e0(u0 fragment) {
        fragment.Y.put("TaskOnStopCallback", this);
    }

    /** The activity stopped: its listeners are dropped. */
    public void onStop() {
        synchronized (d) {
            for (WeakReference<TaskListener<?>> reference : d) {
                TaskListener<?> listener = reference.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            d.clear();
        }
    }
}
