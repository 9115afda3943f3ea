// Stand-in for the colour picker library the app used (obfuscated name kept): base of the two slider bars; see README.
package c.e.a.i;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar showing a gradient from colorAt(0) to colorAt(1) with a handle at the current
 * value; touching it sets the value (0..1) from x and hands it to the colour wheel.
 */
public abstract class a_2 extends View {

    protected int base = Color.WHITE;
    protected float value = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBorder;
    private c.e.a.c_2 picker;

    public a_2(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Takes the base colour and value from a full colour. */
    public abstract void setColor(int color);

    /** Colour of the bar at the given value. */
    protected abstract int colorAt(float value);

    /** Passes a value set by touch to the wheel. */
    protected abstract void apply(c.e.a.c_2 picker, float value);

    public void setBase(int base, float value) {
        this.base = base;
        this.value = value;
        invalidate();
    }

    public void setColorPicker(c.e.a.c_2 picker) {
        this.picker = picker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float handle = handleRadius();
        float left = handle;
        float right = getWidth() - handle;
        float cy = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, colorAt(0f), colorAt(1f), Shader.TileMode.CLAMP));
        canvas.drawRect(left, cy - handle / 2, right, cy + handle / 2, barPaint);
        if (showBorder) {
            canvas.drawRect(left, cy - handle / 2, right, cy + handle / 2, borderPaint);
        }
        float x = left + value * (right - left);
        handlePaint.setColor(colorAt(value));
        canvas.drawCircle(x, cy, handle, handlePaint);
        canvas.drawCircle(x, cy, handle, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float handle = handleRadius();
        float width = Math.max(1f, getWidth() - 2 * handle);
        value = Math.max(0f, Math.min(1f, (event.getX() - handle) / width));
        invalidate();
        if (picker != null) {
            apply(picker, value);
        }
        return true;
    }

    private float handleRadius() {
        return getHeight() * 0.4f;
    }
}
