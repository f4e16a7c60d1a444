// Stand-in for the colour picker library's "colour chosen" listener (not served): told the colour
// picked when OK is pressed, with the dialog's colour slots.
package c.d.a.k;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
