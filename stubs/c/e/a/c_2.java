// Stand-in for the colour picker library the app used (obfuscated name kept): a colour wheel view; see README.
package c.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour wheel: touching it picks hue (angle) and saturation (distance from the centre), combined
 * with the lightness and alpha set by the sliders; every change is reported to the listeners in r.
 */
public class c_2 extends View {

    public final List<e_2> r = new ArrayList<>();
    public Integer[] i;
    public int j;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private d_2 renderer = new d_2();
    private int density = 10;
    private boolean showBorder;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private int selectedColor = Color.WHITE;
    private c.e.a.i.c_2 lightnessSlider;
    private c.e.a.i.b_2 alphaSlider;

    public c_2(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(d_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(c.e.a.i.c_2 slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
        updateSliders();
    }

    public void setAlphaSlider(c.e.a.i.b_2 slider) {
        alphaSlider = slider;
        slider.setColorPicker(this);
        updateSliders();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Sets the selected colour (its alpha, lightness and place on the wheel) without notifying r. */
    public void c(int color, boolean updateSliders) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        selectedColor = color;
        if (updateSliders) {
            updateSliders();
        }
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        colorChanged();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = Math.round(240 * getResources().getDisplayMetrics().density);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        renderer.draw(canvas, cx, cy, radius, density, lightness, alpha);
        if (showBorder) {
            canvas.drawCircle(cx, cy, half - borderPaint.getStrokeWidth(), borderPaint);
        }
        double angle = Math.toRadians(hue);
        float mx = cx + (float) (saturation * radius * Math.cos(angle));
        float my = cy + (float) (saturation * radius * Math.sin(angle));
        markerPaint.setColor(selectedColor);
        canvas.drawCircle(mx, my, half / density, markerPaint);
        canvas.drawCircle(mx, my, half / density, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
                saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
                colorChanged();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Radius of the saturation-1 ring; leaves room for the outer dots inside the view. */
    private float radius() {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        return half - half / density;
    }

    private void colorChanged() {
        selectedColor = Color.HSVToColor(Math.round(alpha * 255), new float[] {hue, saturation, lightness});
        for (e_2 listener : r) {
            listener.a(selectedColor);
        }
        updateSliders();
        invalidate();
    }

    private void updateSliders() {
        if (lightnessSlider != null) {
            lightnessSlider.setBase(Color.HSVToColor(new float[] {hue, saturation, 1f}), lightness);
        }
        if (alphaSlider != null) {
            alphaSlider.setBase(Color.HSVToColor(new float[] {hue, saturation, lightness}), alpha);
        }
    }
}
