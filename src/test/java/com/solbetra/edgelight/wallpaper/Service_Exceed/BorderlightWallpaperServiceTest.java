/*
 * Runs the live-wallpaper engine in Robolectric against a fake surface whose canvas is a 1080x2400
 * bitmap. engine() builds the service, creates an engine and reports a surface size to it. The
 * tests then write values to the "aspire.borderlight" preferences and check the engine's fields
 * without calling it again, so the engine must react to preference commits by itself. Frames are
 * drawn by running drawRunnable directly. Each frame is checked through the post counter and the
 * canvas shadow's path history.
 */
package com.solbetra.edgelight.wallpaper.Service_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BorderlightWallpaperServiceTest {
    /**
     * Every fake surface hands out this one canvas, so its shadow history grows frame after frame
     * within a test. Each frame adds two paths: the first frame fills indices 0 and 1, and the
     * second frame fills 2 and 3.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888));
    /**
     * Counts unlockCanvasAndPost calls on every holder this test makes, so it equals the number of
     * frames that were completed.
     */
    private int posted;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("aspire.borderlight", Context.MODE_PRIVATE);
    }

    // a holder whose surface hands out a plain bitmap canvas
    private SurfaceHolder holder() {
        // lockHardwareCanvas always returns the shared bitmap canvas. unlocking only counts the
        // post; nothing is shown anywhere.
        Surface surface = new Surface() {
            @Override public Canvas lockHardwareCanvas() { return canvas; }
            @Override public void unlockCanvasAndPost(Canvas c) { posted++; }
        };
        // The dynamic proxy answers getSurface with the fake surface and returns null for every
        // other method. A call to a SurfaceHolder method with a primitive return type would
        // therefore fail with a NullPointerException when the null is unboxed.
        return (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (p, m, args) -> m.getName().equals("getSurface") ? surface : null);
    }

    /**
     * onCreate must come before onSurfaceChanged. The outline the tests inspect depends on the
     * width and height given there, and the format argument 1 is passed as is.
     */
    private BorderlightWallpaperService.BorderlightEngine engine(int w, int h) {
        BorderlightWallpaperService service = Robolectric.buildService(BorderlightWallpaperService.class).create().get();
        BorderlightWallpaperService.BorderlightEngine e = (BorderlightWallpaperService.BorderlightEngine) service.onCreateEngine();
        SurfaceHolder sh = holder();
        e.onCreate(sh);
        e.onSurfaceChanged(sh, 1, w, h);
        return e;
    }

    /**
     * Compares outlines by their bounding box only, not by their exact shape.
     */
    private static RectF bounds(Path p) {
        RectF r = new RectF();
        p.computeBounds(r, true);
        return r;
    }

    // true when the outline's inside reaches the strip 20..40 px below the top in the middle
    private static boolean coversTopMiddle(Path border) {
        Path probe = new Path();
        probe.addRect(520, 20, 560, 40, Path.Direction.CW);
        probe.op(border, Path.Op.INTERSECT);
        return !probe.isEmpty();
    }

    /**
     * Reads the shader's private mColorLongs array through reflection. Color.toArgb turns each
     * packed long colour into a 0xAARRGGBB int, so the result can be compared with int literals.
     */
    private static int[] sweep(BorderlightWallpaperService.BorderlightEngine e) {
        long[] colours = ReflectionHelpers.getField(e.gradient, "mColorLongs");
        int[] argb = new int[colours.length];
        for (int i = 0; i < argb.length; i++) argb[i] = Color.toArgb(colours[i]);
        return argb;
    }

    @Test
    public void outlineFollowsScreenWithOptionalNotch() {
        BorderlightWallpaperService.BorderlightEngine e = engine(1080, 2400);
        // The outline reaches 1 px past every screen edge: -1..1081 across and -1..2401 down.
        assertEquals(new RectF(-1, -1, 1081, 2401), bounds(e.borderPath));
        assertTrue(coversTopMiddle(e.borderPath));
        // approximate returns triples of (fraction, x, y), so start[2] is the y of the first
        // point. With the default top radius that y is 29; after radiustop is set to 100 it
        // becomes 99. In both cases the value is the radius minus the 1 px overhang.
        float[] start = e.borderPath.approximate(0.5f);
        assertEquals(29f, start[2], 0.01f);

        // No engine method is called after this commit; the new value reaches the engine through
        // the stored preference alone.
        prefs.edit().putInt("aspire.borderlight.radiustop", 100).commit();
        assertEquals(99f, e.borderPath.approximate(0.5f)[2], 0.01f);
        // Turning the notch on leaves the bounds unchanged, but the default notch reaches down
        // past y 20 and cuts into the probe strip.
        prefs.edit().putBoolean("aspire.borderlight.enablenotch", true).commit();
        assertEquals(new RectF(-1, -1, 1081, 2401), bounds(e.borderPath));
        assertFalse(coversTopMiddle(e.borderPath));
        // With a notch height of 10, the notch ends above the 20..40 strip, so the probe is
        // covered again.
        prefs.edit().putInt("aspire.borderlight.notchheight", 10).commit();
        assertTrue(coversTopMiddle(e.borderPath));

        // landscape: portrait-sized outline, no notch
        RuntimeEnvironment.setQualifiers("+land");
        // On a landscape 2400x1080 surface, the engine marks itself rotated and still builds the
        // portrait-sized 1080x2400 outline.
        BorderlightWallpaperService.BorderlightEngine land = engine(2400, 1080);
        assertTrue(land.rotated);
        assertEquals(new RectF(-1, -1, 1081, 2401), bounds(land.borderPath));
        // The notch is still enabled from earlier, and a height of 80 would cut into the probe in
        // portrait. The landscape outline still covers the probe, so no notch is cut while the
        // engine is rotated.
        prefs.edit().putInt("aspire.borderlight.notchheight", 80).commit();
        assertTrue(coversTopMiddle(land.borderPath));
    }

    @Test
    public void drawsFramesAndFollowsColourAndImageChanges() throws Exception {
        BorderlightWallpaperService.BorderlightEngine e = engine(1080, 2400);
        e.onVisibilityChanged(true);
        // app code reads the real System.nanoTime: move the show start 2 s back, past the intro
        e.showStartTime = System.nanoTime() - 2_000_000_000L;
        // A single run locks the canvas, draws and posts once, which is why posted becomes 1.
        e.drawRunnable.run();
        assertEquals(1, posted);
        // Exactly two path draws per frame: the stroked outline, then the filled outside.
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
        // the stroked outline at full border size, then black outside it
        assertEquals(bounds(e.borderPath), bounds(shadowOf(canvas).getDrawnPath(0)));
        assertEquals(20f, shadowOf(canvas).getDrawnPathPaint(0).getStrokeWidth(), 0.01f);
        assertSame(e.gradient, shadowOf(canvas).getDrawnPathPaint(0).getShader());
        assertEquals(Path.FillType.INVERSE_EVEN_ODD, shadowOf(canvas).getDrawnPath(1).getFillType());
        assertEquals(Color.BLACK, shadowOf(canvas).getDrawnPathPaint(1).getColor());
        // while a notch or radius bar is dragged, the outside shows in another colour
        prefs.edit().putBoolean("aspire.borderlight.showconfighelp", true).commit();
        e.drawRunnable.run();
        // Index 3 is the outside fill of the second frame, because the history on the shared
        // canvas keeps the first frame's two paths at indices 0 and 1.
        assertNotEquals(Color.BLACK, shadowOf(canvas).getDrawnPathPaint(3).getColor());

        // the sweep runs through the saved colours and back to the first
        assertArrayEquals(new int[]{0xFFFF8000, 0xFFFF8000, -1, -1, 0xFF00562B, 0xFF00562B, 0xFFFF8000}, sweep(e));
        // Saving the colours only raises colorsChanged straight away. The gradient is rebuilt, and
        // the flag cleared, on the next frame.
        MainActivity.saveColors(RuntimeEnvironment.getApplication(), new int[]{0xFF0000FF, 0xFF00FF00});
        assertTrue(e.colorsChanged);
        e.drawRunnable.run();
        assertFalse(e.colorsChanged);
        assertArrayEquals(new int[]{0xFF0000FF, 0xFF00FF00, 0xFF0000FF}, sweep(e));

        assertNull(e.backgroundImage);
        // Writes a 40x20 PNG named bg.png into filesDir; the engine is expected to load it from
        // there once the hasnewimage flag is raised.
        File bg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(bg)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putBoolean("aspire.borderlight.hasnewimage", true).commit();
        assertNotNull(e.backgroundImage);
        // The read uses true as its default, so getting false proves the engine wrote the flag
        // back as false after loading the image.
        assertFalse(prefs.getBoolean("aspire.borderlight.hasnewimage", true));

        // Hides the engine before destroying it, so no frame is drawing while it is torn down.
        e.onVisibilityChanged(false);
        e.onDestroy();
    }
}
