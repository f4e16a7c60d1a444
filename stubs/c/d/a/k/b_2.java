// Stand-in for the colour picker library's OK-button listener (not served): hands the wheel's
// picked colour to the "colour chosen" listener.
package c.d.a.k;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public c_2 builder;
    public a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selected = builder.c_4.getSelectedColor();
        builder.p[0] = selected;
        listener.a(dialog, selected, builder.p);
    }
}
