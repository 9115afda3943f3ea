// Stand-in for the colour picker library the app used (obfuscated name kept): listener for the OK button's colour; see README.
package c.e.a.g;

import android.content.DialogInterface;

public interface a_2 {

    void a(DialogInterface dialog, int selectedColor);
}
