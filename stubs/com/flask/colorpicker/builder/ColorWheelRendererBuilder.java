// Stand-in for the colour picker library's renderer factory (not served).
package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

public class ColorWheelRendererBuilder {

    /** The renderer that draws a colour wheel of the given type. */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        // One class here; the library has two.
        return new ColorWheelRenderer(wheelType);
    }
}
