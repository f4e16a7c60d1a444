// Stand-in for the colour picker library's OK-button listener (not served): hands the wheel's
// picked colour to the "colour chosen" listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public class PositiveButtonClickListener implements DialogInterface.OnClickListener {
    public ColorPickerDialogBuilder builder;
    public ColorPickerClickListener listener;

    public PositiveButtonClickListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selected = builder.colorPickerView.getSelectedColor();
        builder.initialColor[0] = selected;
        listener.onClick(dialog, selected, builder.initialColor);
    }
}
