// Stand-in for Google Play services' task callback that drops an activity's listeners when it stops.
// Made for a lifecycle fragment, it registers itself there under "TaskOnStopCallback".
package com.google.android.gms.tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

public class TaskOnStopCallback {
    public final List<WeakReference<TaskListener<?>>> listeners = new ArrayList<>();

    public TaskOnStopCallback(SupportLifecycleFragmentImpl fragment) {
        fragment.callbacks.put("TaskOnStopCallback", this);
    }

    /** The activity stopped: its listeners are dropped. */
    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<TaskListener<?>> reference : listeners) {
                TaskListener<?> listener = reference.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            listeners.clear();
        }
    }
}
