// Stand-in for the colour picker library's dialog builder (not served): an appcompat AlertDialog
// builder (a) around a colour-wheel view (c_4) that opens on the first colour slot (p[0]).
package c.d.a.k;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public AlertDialog.Builder a;
    public c.d.a.c_2 c_4;
    public Integer[] p = new Integer[5];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c_4 = new c.d.a.c_2(context);
    }

    /** Builds the dialog showing the wheel. */
    public AlertDialog a() {
        if (p[0] != null) {
            c_4.setSelectedColor(p[0]);
        }
        a.setView(c_4);
        return a.create();
    }
}
