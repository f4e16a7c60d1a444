// Stand-in for a class of merged library statics that the app calls under the name b.u.t:
// a null check, an API-level check and a toast.
package b.u;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class t {

    /** Null check: returns the reference, or throws with the given message. */
    public static <T> T l(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** True on API 30 and above. */
    public static boolean X() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Shows a toast; a duration above 1 is the long one. */
    public static void c0(Context context, String text, int duration) {
        Toast.makeText(context, text, duration > 1 ? Toast.LENGTH_LONG : duration).show();
    }
}
