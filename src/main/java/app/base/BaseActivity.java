/*
 * Wraps the platform permission flow. A screen passes its permissions and a callback; this class
 * stores the callback and asks the system. The system's answer comes back to
 * onRequestPermissionsResult, which runs the callback only when every permission was granted.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Base of the screens that need runtime permissions: requestPermissions asks for them and calls the
 * callback once every one is granted.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Request code that ties results to requestPermissions here; results under any other code are
     * ignored.
     */
    public static final int PERMISSION_REQUEST = 100;

    /**
     * Only the latest callback is kept, so a second request made before the first is answered
     * replaces it.
     */
    public PermissionCallback permissionCallback;

    /** Runs when every permission asked for is granted. */
    public interface PermissionCallback {
        void setupViews();
    }

    /**
     * Returns true for an empty array; the loop stops at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled.
        if (requestCode != PERMISSION_REQUEST || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Any denial ends here and the callback does not run; the screen gets no denial
                // signal.
                return;
            }
        }
        permissionCallback.setupViews();
    }
}
