// Stand-in for Google Play services' SupportLifecycleFragmentImpl: a headless fragment that tells its
// callbacks when its activity stops. fragmentByActivity finds an activity's fragment; destroyed is set once
// it is destroyed.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.gms.tasks.TaskOnStopCallback;

public class SupportLifecycleFragmentImpl extends Fragment {
    public static final Map<Activity, WeakReference<SupportLifecycleFragmentImpl>> fragmentByActivity = new WeakHashMap<>();

    public final Map<String, TaskOnStopCallback> callbacks = new HashMap<>();
    public boolean destroyed;

    @Override
    public void onStop() {
        super.onStop();
        for (TaskOnStopCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Callbacks are not told of this here; the library's fragment passes onDestroy to each of
        // them.
        super.onDestroy();
        destroyed = true;
    }
}
