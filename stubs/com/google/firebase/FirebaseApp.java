// Stand-in for Firebase's FirebaseApp: the default app ("[DEFAULT]") of this process. Its components
// hold the one component used here, Remote Config.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    public static FirebaseApp instance;
    public final String name = "[DEFAULT]";
    public final Components components;

    public FirebaseApp(Context context) {
        components = new Components(new RemoteConfigComponent(context.getApplicationContext(), this));
    }

    /** The default app, made on first use with this process's application, as Firebase's start-up provider would. */
    public static synchronized FirebaseApp getInstance() {
        // This stub makes the app on first call, whereas Firebase's getInstance throws
        // IllegalStateException when the default app was never initialized.
        if (instance == null) {
            try {
                instance = new FirebaseApp((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to start Firebase with", e);
            }
        }
        return instance;
    }

    /** Checks the app is not deleted; this one never is. */
    public void checkNotDeleted() {
    }

    public static class Components {
        public final RemoteConfigComponent remoteConfig;

        public Components(RemoteConfigComponent remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        public <T> T get(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
