package com.example.smartclock4.Ads;

import b.n.d_2;
import b.n.e_2;
import b.n.i;
import b.n.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Only specific events are handled. The catch-all pass does nothing.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Records the call so onStart runs only once per event
                Integer calls = logger.a.get("onStart");
                int mask = calls != null ? calls : 0;
                // Bit 1 marks onStart as dispatched. A stored 0 becomes 1 and the call goes ahead.
                // A stored 1 returns without calling.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
