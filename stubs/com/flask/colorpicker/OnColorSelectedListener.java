// Stand-in for the colour picker library's colour-changed listener (not served): hears each colour
// the wheel picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
