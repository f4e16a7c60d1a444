// Stand-in for the colour picker library's wheel renderer (not served): paints the wheel's dots,
// round dots for CIRCLE, dots growing outwards for FLOWER.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.flask.colorpicker.ColorPickerView;

/**
 * In the library this is an interface; this stub is one class that draws onto the canvas passed
 * in.
 */
public class ColorWheelRenderer {
    public ColorPickerView.WHEEL_TYPE type;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(ColorPickerView.WHEEL_TYPE type) {
        this.type = type;
    }

    public void draw(ColorPickerView wheel, Canvas canvas, float cx, float cy, float radius) {
        int rings = wheel.density;
        int hueSteps = rings * 2;
        for (int ring = 0; ring < rings; ring++) {
            float r = radius * ring / rings;
            float dot = type == ColorPickerView.WHEEL_TYPE.FLOWER ? radius / rings * (0.3f + 0.5f * ring / rings) : radius / rings * 0.4f;
            for (int step = 0; step < (ring == 0 ? 1 : hueSteps); step++) {
                double a = Math.toRadians(step * 360.0 / hueSteps);
                float dx = (float) (r * Math.cos(a));
                float dy = (float) (-r * Math.sin(a));
                paint.setColor(wheel.colorAt(dx, dy, radius));
                canvas.drawCircle(cx + dx, cy + dy, dot, paint);
            }
        }
    }
}
