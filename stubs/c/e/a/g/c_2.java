// Stand-in for the colour picker library the app used (obfuscated name kept): the picker dialog builder; see README.
package c.e.a.g;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/** Holds the dialog builder, its vertical layout with the wheel view, the sliders and the initial colours. */
public class c_2 {

    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final c.e.a.c_2 c;
    public c.e.a.i.c_2 d;
    public c.e.a.i.b_2 e;
    public final Integer[] h = new Integer[1];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(padding, padding, padding, 0);
        c = new c.e.a.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The colour at index c(colors), or -1 (white) if that entry is null. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? -1 : color;
    }

    /** Index of the last non-null entry, 0 if there is none. */
    public int c(Integer[] colors) {
        int index = 0;
        for (int k = 0; k < colors.length; k++) {
            if (colors[k] != null) {
                index = k;
            }
        }
        return index;
    }
}
