// Stand-in for the colour picker library the app used (obfuscated name kept): the alpha slider; see README.
package c.e.a.i;

import android.content.Context;
import android.graphics.Color;

/** Alpha bar: the colour fully transparent at 0, opaque at 1. */
public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        setBase(color | 0xFF000000, Color.alpha(color) / 255f);
    }

    @Override
    protected int colorAt(float value) {
        return (base & 0x00FFFFFF) | (Math.round(value * 255) << 24);
    }

    @Override
    protected void apply(c.e.a.c_2 picker, float value) {
        picker.setAlphaValue(value);
    }
}
