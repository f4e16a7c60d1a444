// Stand-in for Firebase's FirebaseApp: the default app ("[DEFAULT]") of this process. Its components (d)
// hold the one component used here, Remote Config.
package c.e.d;

import android.content.Context;

import c.e.d.q.q;

public class e_2 {
    public static e_2 instance;

    public final String b_4 = "[DEFAULT]";
    public final Components d;

    public e_2(Context context) {
        d = new Components(new q(context.getApplicationContext(), this));
    }

    /** The default app, made on first use with this process's application, as Firebase's start-up provider would. */
    public static synchronized e_2 b() {
        if (instance == null) {
            try {
                instance = new e_2((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to start Firebase with", e);
            }
        }
        return instance;
    }

    /** Checks the app is not deleted; this one never is. */
    public void a() {
    }

    public static class Components {
        public final q remoteConfig;

        public Components(q remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        public <T> T a(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
