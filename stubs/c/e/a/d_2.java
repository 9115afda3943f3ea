// Stand-in for the colour picker library the app used (obfuscated name kept): the wheel renderer; see README.
package c.e.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the wheel as rings of dots: hue follows the angle (clockwise from the +x axis on screen),
 * saturation grows from 0 at the centre to 1 on the ring at {@code radius}.
 */
public class d_2 {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        int rings = Math.max(2, density);
        float step = radius / (rings - 1);
        hsv[2] = lightness;
        for (int ring = 0; ring < rings; ring++) {
            hsv[1] = ring / (float) (rings - 1);
            int dots = Math.max(1, Math.round((float) (2 * Math.PI * ring)));
            for (int k = 0; k < dots; k++) {
                hsv[0] = 360f * k / dots;
                double angle = Math.toRadians(hsv[0]);
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(cx + (float) (ring * step * Math.cos(angle)),
                        cy + (float) (ring * step * Math.sin(angle)), step * 0.45f, paint);
            }
        }
    }
}
