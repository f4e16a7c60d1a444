// Stand-in for the colour picker library's dialog builder (not served): an appcompat AlertDialog
// builder around a colour-wheel view that opens on the first initial colour.
package com.flask.colorpicker.builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public ColorPickerView colorPickerView;
    public Integer[] initialColor = new Integer[5];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    /** Builds the dialog showing the wheel. */
    public AlertDialog build() {
        // Only the wheel is set here; the library also adds enabled sliders and previews.
        if (initialColor[0] != null) {
            colorPickerView.setSelectedColor(initialColor[0]);
        }
        builder.setView(colorPickerView);
        return builder.create();
    }
}
