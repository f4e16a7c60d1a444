// Stand-in for Google Play services' SupportLifecycleFragmentImpl: a headless fragment that tells the
// callbacks in Y when its activity stops. b0 finds an activity's fragment; o_2 is set once it is destroyed.
package c.e.b.a.e.m.l;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import c.e.b.a.k.e0;

public class u0 extends Fragment {
    public static final Map<Activity, WeakReference<u0>> b0 = new WeakHashMap<>();

    public final Map<String, e0> Y = new HashMap<>();
    public boolean o_2;

    @Override
    public void onStop() {
        super.onStop();
        for (e0 callback : Y.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2 = true;
    }
}
