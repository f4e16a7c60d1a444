/*
 * A custom view that schedules its own redraws. Each onDraw paints the clock with ClockRenderer,
 * then asks for another draw a second later, so the face ticks while the view is shown.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The night clock's face: draws with ClockRenderer and redraws each second. Creating the renderer
 * loads the "digitalClock" settings; the field keeps it referenced so it keeps hearing changes.
 */
public class ClockView extends View {
    public ClockRenderer renderer;

    public ClockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.renderer = new ClockRenderer(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Calls the static draw with this view's context; the renderer field is not used for
        // drawing.
        ClockRenderer.draw(canvas, getContext());
        // Posts the next invalidation instead of invalidating inside the current draw.
        postInvalidateDelayed(1000);
    }
}
