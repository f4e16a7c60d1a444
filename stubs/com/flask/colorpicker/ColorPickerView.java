// Stand-in for the colour picker library's colour-wheel view (not served): draws a wheel of dots
// (hue round the circle, saturation outwards) at the set density; a touch picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;

public class ColorPickerView extends View {

    /** Wheel types. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();
    public ColorWheelRenderer renderer;
    public int density = 10;
    public int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight(600);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** Colour of the dot nearest to (dx, dy) from the centre, on a wheel of the given radius. */
    public int colorAt(float dx, float dy, float radius) {
        int hueSteps = density * 2;
        float angle = (float) Math.toDegrees(Math.atan2(-dy, dx));
        float hue = (Math.round((angle + 360) % 360 / (360f / hueSteps)) % hueSteps) * (360f / hueSteps);
        float sat = Math.min(1f, Math.round(Math.hypot(dx, dy) / radius * (density - 1)) / (float) (density - 1));
        return Color.HSVToColor(new float[]{hue, sat, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(this, canvas, getWidth() / 2f, getHeight() / 2f, radius());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here every touch action notifies the listeners; the library notifies selected-colour
        // listeners only when the finger lifts.
        selectedColor = colorAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius());
        for (OnColorSelectedListener listener : listeners) {
            listener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }

    private float radius() {
        return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f);
    }
}
