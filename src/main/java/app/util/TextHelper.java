/*
 * Static helpers that resolve resource ids through ContextCompat and apply them to views.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small helpers for the settings rows' look and for building strings. */
public class TextHelper {

    public static void applyBackground(Context context, int drawableId, View view) {
        // drawableId must name a drawable resource; ContextCompat resolves it against the
        // context's theme.
        view.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    public static void applyIconColor(Context context, int colorId, ImageView icon) {
        // setColorFilter with an int tints in SRC_ATOP mode, which replaces the icon's colours
        // while keeping its shape.
        icon.setColorFilter(ContextCompat.getColor(context, colorId));
    }

    public static void applyTextColor(Context context, int colorId, TextView text) {
        // colorId is a colour resource id, not a colour value; it is resolved before use.
        text.setTextColor(ContextCompat.getColor(context, colorId));
    }

    public static StringBuilder newBuilder(String start) {
        // Returns a fresh builder on each call, so callers never share one.
        return new StringBuilder(start);
    }
}
