// Stand-in for the colour picker library's "colour chosen" listener (not served): told the colour
// picked when OK is pressed, with the dialog's colour slots.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
