// Stand-in for the colour picker library the app used (obfuscated name kept): the lightness slider; see README.
package c.e.a.i;

import android.content.Context;
import android.graphics.Color;

/** Lightness bar: black at 0, the colour at full lightness at 1. */
public class c_2 extends a_2 {

    public c_2(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float lightness = hsv[2];
        hsv[2] = 1f;
        setBase(Color.HSVToColor(hsv), lightness);
    }

    @Override
    protected int colorAt(float value) {
        return Color.rgb(Math.round(Color.red(base) * value), Math.round(Color.green(base) * value),
                Math.round(Color.blue(base) * value));
    }

    @Override
    protected void apply(c.e.a.c_2 picker, float value) {
        picker.setLightness(value);
    }
}
