/*
 * Stateless static helpers that share no state.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

/** Small shared helpers: a toast and a bitmap rotation. */
public class Utils {

    /** Shows text as a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(Context context, String text, int duration) {
        // show() must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show();
    }

    /** Returns a copy of the bitmap turned clockwise by the given degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing true filters the pixels smoothly. For angles that are not a multiple of 90, the
        // result is larger than the source so the rotated corners fit.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
