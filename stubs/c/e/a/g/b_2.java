// Stand-in for the colour picker library the app used (obfuscated name kept): the OK button listener; see README.
package c.e.a.g;

import android.content.DialogInterface;

/** Hands the wheel's selected colour to the a_2 listener. */
public class b_2 implements DialogInterface.OnClickListener {

    private final c_2 picker;
    private final a_2 listener;

    public b_2(c_2 picker, a_2 listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, picker.c.getSelectedColor());
    }
}
