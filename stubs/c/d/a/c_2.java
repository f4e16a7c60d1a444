// Stand-in for the colour picker library's colour-wheel view (not served): draws a wheel of dots
// (hue round the circle, saturation outwards) at the set density; a touch picks the nearest dot.
package c.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class c_2 extends View {

    /** Wheel types. */
    public enum b_2 { FLOWER, CIRCLE }

    public ArrayList<f> u = new ArrayList<>();
    public c.d.a.l.c_2 renderer;
    public int density = 10;
    public int selectedColor = Color.WHITE;

    public c_2(Context context) {
        super(context);
        setMinimumHeight(600);
    }

    public void setRenderer(c.d.a.l.c_2 renderer) {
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
        selectedColor = colorAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius());
        for (f listener : u) {
            listener.a(selectedColor);
        }
        invalidate();
        return true;
    }

    private float radius() {
        return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f);
    }
}
