/*
 * Runs a live wallpaper engine that draws, once per handler turn while visible, a stroked screen
 * outline filled with a rotating colour sweep, plus an optional background image, and then paints
 * everything outside the outline. The surface size from onSurfaceChanged feeds buildBorderPath and
 * the sweep centre, so that call must come before any drawing. The user's shared preferences are
 * read on every frame, and a listener rebuilds the path, reloads the image or flags new colours
 * when they change. The lock screen's state drives a progress value from 0 to 1 that blends the
 * locked and unlocked image settings, and the time since the wallpaper was shown drives the
 * border's grow-in and the sweep's rotation.
 */
package com.solbetra.edgelight.wallpaper.Service_Exceed;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

import java.io.File;

/**
 * Live wallpaper that strokes a rotating colour sweep along a rounded, optionally notched screen
 * outline and paints black outside that outline, or red while the config help is shown.
 */
public class BorderlightWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        // Each engine builds its own handler, paints, paths and preference listener, so several
        // wallpaper instances do not share drawing state.
        return new BorderlightEngine();
    }

    public class BorderlightEngine extends Engine {
        public Handler handler;
        public Runnable drawRunnable;
        public SharedPreferences prefs;
        public SharedPreferences.OnSharedPreferenceChangeListener prefListener;
        public boolean visible;
        /**
         * True when the wallpaper was shown already unlocked, which pins getProgress at 1; false
         * when shown locked, so an unlock ramps progress instead.
         */
        public boolean settled;
        /**
         * Set by the preference listener and cleared by the draw loop, which rebuilds the shader
         * on its next frame.
         */
        public boolean colorsChanged;

        public Path clipPath;
        public Path borderPath;
        public SurfaceHolder surfaceHolder;
        public Paint fillPaint;
        public Paint strokePaint;

        public Paint imagePaint;
        public Paint helpPaint;
        public Bitmap backgroundImage;
        public ColorMatrix colorMatrix;
        public ColorMatrix scaleMatrix;
        public ColorMatrixColorFilter colorFilter;
        public SweepGradient gradient;

        public int width;
        public int height;
        /**
         * True in landscape, where width and height hold the portrait sizes and the canvas is
         * rotated before drawing.
         */
        public boolean rotated;

        public long hiddenTime;
        /**
         * Start of the current showing, which sets the border grow-in and sweep angle; it is kept
         * across hides shorter than 100 ms.
         */
        public long showStartTime;
        public long unlockTime;
        public boolean keyguardLocked;

        public BorderlightEngine() {
            this.drawRunnable = new DrawRunnable();
            this.handler = new Handler();
            this.hiddenTime = 0L;
            this.colorsChanged = false;
            this.showStartTime = 0L;
            this.unlockTime = 0L;
        }

        /**
         * Traces a closed rectangle from (-1,-1) to (width+1, height+1) with top and bottom corner
         * radii, so half of the stroke centred on it falls off screen.
         */
        public void buildBorderPath() {
            final float radiusTop = this.prefs.getInt("aspire.borderlight.radiustop", 30);
            final float radiusBot = this.prefs.getInt("aspire.borderlight.radiusbottom", 30);
            final float notchMiddleWidth = this.prefs.getInt("aspire.borderlight.notchmiddlewidth", 88) * 2;
            // The extra 2 pixels plus the -1 offsets put each edge one pixel past the screen.
            final float w = this.width + 2;
            final float h = this.height + 2;
            final float topSideLength = w - (radiusTop + radiusTop);
            (this.borderPath = new Path()).moveTo(w - 1.0f, -1.0f + radiusTop);
            this.borderPath.rQuadTo(0.0f, -radiusTop, -radiusTop, -radiusTop);
            // The notch is drawn only in portrait with enablenotch set; otherwise the top edge is
            // one straight run.
            if (this.rotated || !this.prefs.getBoolean("aspire.borderlight.enablenotch", false)) {
                this.borderPath.rLineTo(-topSideLength, 0.0f);
            } else {
                final float notchHeightv = this.prefs.getInt("aspire.borderlight.notchheight", 80);
                final float notchSidesWidthv = this.prefs.getInt("aspire.borderlight.notchsideswidth", 92);
                final float wtoph = this.prefs.getInt("aspire.borderlight.notchsideweighthtop", 43) / 100.0f * notchSidesWidthv;
                // the vertical control weight of the notch curves is fixed at zero
                final float wtopv = notchHeightv * 0.0f;
                final float wbothv = this.prefs.getInt("aspire.borderlight.notchsideweighthbottom", 98) / 100.0f * notchSidesWidthv;
                // Defaults on a 1080-wide screen: w is 1082, topSideLength is 1022, the middle is
                // 176 and the two sides are 184, leaving 662, so each shoulder run is 331.
                final float spaceForNotch = topSideLength - (notchSidesWidthv * 2.0f + notchMiddleWidth);
                this.borderPath.rLineTo(-spaceForNotch / 2.0f, 0.0f);
                // Left side of the notch descends notchHeight over notchSidesWidth. With defaults
                // the controls are (-39.56, 0) and (-1.84, 80), ending at (-92, 80).
                this.borderPath.rCubicTo(-wtoph, wtopv, wbothv - notchSidesWidthv, -wtopv + notchHeightv, -notchSidesWidthv, notchHeightv);
                this.borderPath.rLineTo(-notchMiddleWidth, 0.0f);
                // Mirrors the first curve, rising back to the top edge, so the shoulders, sides
                // and middle add up to topSideLength.
                this.borderPath.rCubicTo(-wbothv, -wtopv, wtoph - notchSidesWidthv, wtopv - notchHeightv, -notchSidesWidthv, -notchHeightv);
                this.borderPath.rLineTo(-spaceForNotch / 2.0f, 0.0f);
            }
            this.borderPath.rQuadTo(-radiusTop, 0.0f, -radiusTop, radiusTop);
            // The left and right runs share this length, which returns the path exactly to its
            // starting y.
            final float leftSideLength = h - (radiusTop + radiusBot);
            this.borderPath.rLineTo(0.0f, leftSideLength);
            this.borderPath.rQuadTo(0.0f, radiusBot, radiusBot, radiusBot);
            this.borderPath.rLineTo(w - (radiusBot + radiusBot), 0.0f);
            this.borderPath.rQuadTo(radiusBot, 0.0f, radiusBot, -radiusBot);
            this.borderPath.rLineTo(0.0f, -leftSideLength);
            this.borderPath.close();
            (this.clipPath = new Path(this.borderPath)).setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        @Override
        @SuppressLint("NewApi")
        public WallpaperColors onComputeColors() {
            // The colours reported to the system come from the launcher icon, not from the frame
            // being drawn.
            final Bitmap bitmap = BitmapFactory.decodeResource(BorderlightWallpaperService.this.getResources(), R.mipmap.ic_launcher);
            return WallpaperColors.fromBitmap(bitmap);
        }

        @Override
        public void onCreate(final SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the self-reposting draw loop before the preferences listener is removed.
            this.handler.removeCallbacks(this.drawRunnable);
            this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
        }

        @Override
        public void onSurfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            // In landscape the sizes are swapped so the path stays in portrait coordinates, and
            // the draw loop's rotation maps it back onto the surface.
            if (BorderlightWallpaperService.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.width = height;
                this.height = width;
                this.rotated = true;
            } else {
                this.width = width;
                this.height = height;
                this.rotated = false;
            }
            (this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(Color.BLACK);
            (this.helpPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.helpPaint.setColor(Color.RED);
            (this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.WHITE);
            (this.imagePaint = new Paint()).setColor(Color.WHITE);
            this.imagePaint.setFilterBitmap(true);
            this.colorMatrix = new ColorMatrix();
            this.scaleMatrix = new ColorMatrix();
            // Both matrices start as identity, so the first filter leaves the image unchanged
            // until a frame sets saturation and scale.
            this.colorMatrix.postConcat(this.scaleMatrix);
            this.colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            this.imagePaint.setColorFilter(this.colorFilter);
            // updateSweepShader reads colours through MainActivity rather than prefs, and it needs
            // strokePaint, which is created just above.
            this.updateSweepShader();
            (this.prefs = BorderlightWallpaperService.this.getSharedPreferences("aspire.borderlight", Context.MODE_PRIVATE)).registerOnSharedPreferenceChangeListener(this.prefListener = new PreferenceListener());
            this.buildBorderPath();
            this.loadBackground();
        }

        @Override
        public void onVisibilityChanged(final boolean visible) {
            this.visible = visible;
            if (this.visible) {
                // A hide and show within 100 ms keeps the old start time, so the border does not
                // replay its grow-in.
                if (System.nanoTime() - this.hiddenTime > 100000000L) {
                    this.showStartTime = System.nanoTime();
                }
                this.checkKeyguard();
                // Shown while locked leaves settled false, so a later unlock seen by checkKeyguard
                // ramps progress from 0 to 1. Shown unlocked jumps straight to 1.
                if (this.keyguardLocked) {
                    this.settled = false;
                } else {
                    this.settled = true;
                }
                if (this.settled) {
                    this.unlockTime = 0L;
                }
                // Starts the loop; each run reposts itself until the engine becomes invisible and
                // the callbacks are removed.
                this.handler.post(this.drawRunnable);
            } else {
                this.hiddenTime = System.nanoTime();
                this.handler.removeCallbacks(this.drawRunnable);
            }
        }

        public class DrawRunnable implements Runnable {
            @Override
            public void run() {
                // Holds the engine's monitor for the whole frame, and the draw loop reads shared
                // fields under it.
                synchronized (BorderlightEngine.this) {
                    if (BorderlightEngine.this.visible) {
                        BorderlightEngine.this.checkKeyguard();
                        final Canvas canvasLockCanvas = BorderlightEngine.this.surfaceHolder.getSurface().lockHardwareCanvas();
                        // A -90 degree rotation sends portrait (x, y) to (y, -x), and translating
                        // by width gives (y, width - x), which fits the landscape surface.
                        if (BorderlightEngine.this.rotated) {
                            final Matrix matrix = new Matrix();
                            matrix.preRotate(-90.0f);
                            matrix.postTranslate(0.0f, BorderlightEngine.this.width);
                            canvasLockCanvas.setMatrix(matrix);
                        }
                        // Counts milliseconds since 300 ms after showing. It is negative during
                        // that delay, and the clamp below turns that into zero width.
                        final int elapsedMs = (int) ((System.nanoTime() - (BorderlightEngine.this.showStartTime + 300000000L)) / 1000000L);
                        // The overshoot interpolator carries the border past its full size before
                        // settling. At elapsedMs 500, t is 0.5 and the interpolation is 1.125, so
                        // a bordersize of 20 draws 22.5.
                        final float borderWidth = new OvershootInterpolator().getInterpolation(Math.max(Math.min(elapsedMs, 1000), 0) / 1000.0f) * BorderlightEngine.this.interpolate(BorderlightEngine.this.prefs.getInt("aspire.borderlight.bordersize", 20), BorderlightEngine.this.prefs.getInt("aspire.borderlight.bordersize", 20), BorderlightEngine.this.getProgress());
                        // Clears the previous frame, since nothing else covers the whole surface
                        // when the image is off.
                        canvasLockCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (BorderlightEngine.this.backgroundImage != null && BorderlightEngine.this.prefs.getBoolean("aspire.borderlight.enableimage", false)) {
                            final float visibility = BorderlightEngine.this.interpolate(BorderlightEngine.this.prefs.getInt("aspire.borderlight.imagevisibilitylocked", 100) / 100.0f, BorderlightEngine.this.prefs.getInt("aspire.borderlight.imagevisibilityunlocked", 100) / 100.0f, BorderlightEngine.this.getProgress());
                            // setSaturation resets the matrix before the scale is concatenated, so
                            // the filter does not build up across frames.
                            BorderlightEngine.this.colorMatrix.setSaturation(BorderlightEngine.this.interpolate(1.0f - BorderlightEngine.this.prefs.getInt("aspire.borderlight.imagedesaturationlocked", 0) / 100.0f, 1.0f - BorderlightEngine.this.prefs.getInt("aspire.borderlight.imagedesaturationunlocked", 0) / 100.0f, BorderlightEngine.this.getProgress()));
                            // Scales only RGB by visibility and leaves alpha alone, so lower
                            // visibility darkens the image toward black.
                            BorderlightEngine.this.scaleMatrix.setScale(visibility, visibility, visibility, 1.0f);
                            BorderlightEngine.this.colorMatrix.postConcat(new ColorMatrix(BorderlightEngine.this.scaleMatrix));
                            BorderlightEngine.this.imagePaint.setColorFilter(new ColorMatrixColorFilter(BorderlightEngine.this.colorMatrix));
                            // Crops the centre of the bitmap to the portrait aspect ratio, which the
                            // clip bounds have on a rotated canvas too. For 1080x2400 and a
                            // 1000x1000 bitmap, inset = (1 - 1.08/2.4)/2 * 1000 = 275, giving a
                            // 450x1000 source.
                            if (BorderlightEngine.this.prefs.getBoolean("aspire.borderlight.imagefillscreen", true)) {
                                final float scaleX = BorderlightEngine.this.width / (float) BorderlightEngine.this.backgroundImage.getWidth();
                                final float scaleY = BorderlightEngine.this.height / (float) BorderlightEngine.this.backgroundImage.getHeight();
                                Rect rect;
                                if (scaleX > scaleY) {
                                    final int inset = (int) (((1.0f - scaleY / scaleX) / 2.0f) * BorderlightEngine.this.backgroundImage.getHeight());
                                    rect = new Rect(0, inset, BorderlightEngine.this.backgroundImage.getWidth(), BorderlightEngine.this.backgroundImage.getHeight() - inset);
                                } else {
                                    final int inset = (int) (((1.0f - scaleX / scaleY) / 2.0f) * BorderlightEngine.this.backgroundImage.getWidth());
                                    rect = new Rect(inset, 0, BorderlightEngine.this.backgroundImage.getWidth() - inset, BorderlightEngine.this.backgroundImage.getHeight());
                                }
                                canvasLockCanvas.drawBitmap(BorderlightEngine.this.backgroundImage, rect, canvasLockCanvas.getClipBounds(), BorderlightEngine.this.imagePaint);
                            } else {
                                // Without fill-screen the bitmap is drawn unscaled and centred, so
                                // a bitmap larger than the screen is cropped on all sides.
                                canvasLockCanvas.drawBitmap(BorderlightEngine.this.backgroundImage, (BorderlightEngine.this.width - BorderlightEngine.this.backgroundImage.getWidth()) / 2.0f, (BorderlightEngine.this.height - BorderlightEngine.this.backgroundImage.getHeight()) / 2.0f, BorderlightEngine.this.imagePaint);
                            }
                        }
                        final Matrix matrix2 = new Matrix();
                        // Degrees equal elapsedMs / (21 - cyclespeed)^1.3. At the default of 10
                        // the divisor is about 22.6, one turn in about 8.1 s; at 20 the divisor is
                        // 1, one degree per millisecond.
                        matrix2.preRotate((float) (elapsedMs / Math.pow(21.0f - BorderlightEngine.this.prefs.getInt("aspire.borderlight.cyclespeed", 10), 1.3)), BorderlightEngine.this.width / 2.0f, BorderlightEngine.this.height / 2.0f);
                        // The shader is rebuilt here on the draw thread rather than in the
                        // listener. The new gradient then gets this frame's rotation below.
                        if (BorderlightEngine.this.colorsChanged) {
                            BorderlightEngine.this.colorsChanged = false;
                            BorderlightEngine.this.updateSweepShader();
                        }
                        BorderlightEngine.this.gradient.setLocalMatrix(matrix2);
                        BorderlightEngine.this.strokePaint.setStrokeWidth(borderWidth);
                        // Skips the stroke while the border is still collapsed during the 300 ms
                        // delay.
                        if (borderWidth > 0.001f) {
                            canvasLockCanvas.drawPath(BorderlightEngine.this.borderPath, BorderlightEngine.this.strokePaint);
                        }
                        // Drawn after the stroke so the area outside the outline is covered. It is
                        // red while config help is on, which shows the outline's fit.
                        canvasLockCanvas.drawPath(BorderlightEngine.this.clipPath, BorderlightEngine.this.prefs.getBoolean("aspire.borderlight.showconfighelp", false) ? BorderlightEngine.this.helpPaint : BorderlightEngine.this.fillPaint);
                        BorderlightEngine.this.surfaceHolder.getSurface().unlockCanvasAndPost(canvasLockCanvas);
                        // Posting again on the same handler makes this a continuous frame loop,
                        // paced only by how fast lockHardwareCanvas and the post return.
                        BorderlightEngine.this.handler.post(BorderlightEngine.this.drawRunnable);
                    }
                }
            }
        }

        public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
            @Override
            public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
                // Any of the listed outline keys rebuilds the path. Frames drawn afterwards use
                // the new geometry.
                if (!key.equals("aspire.borderlight.enablenotch") && !key.equals("aspire.borderlight.radiustop") && !key.equals("aspire.borderlight.radiusbottom") && !key.equals("aspire.borderlight.notchheight") && !key.equals("aspire.borderlight.notchmiddlewidth") && !key.equals("aspire.borderlight.notchsideswidth") && !key.equals("aspire.borderlight.notchsideweighthbottom") && !key.equals("aspire.borderlight.notchsideweighthtop") && !key.equals("aspire.borderlight.notchsideweightvbottom") && !key.equals("aspire.borderlight.notchsideweightvtop")) {
                    // Only a hasnewimage change to true reloads the image. Writing it back to
                    // false fires this listener again, and that call changes nothing.
                    if (!key.equals("aspire.borderlight.hasnewimage") || !BorderlightEngine.this.prefs.getBoolean("aspire.borderlight.hasnewimage", false)) {
                        if (key.equals("aspire.borderlight.colors")) {
                            synchronized (this) {
                                BorderlightEngine.this.colorsChanged = true;
                            }
                        }
                    } else {
                        synchronized (this) {
                            BorderlightEngine.this.prefs.edit().putBoolean("aspire.borderlight.hasnewimage", false).apply();
                            BorderlightEngine.this.loadBackground();
                        }
                    }
                } else {
                    synchronized (this) {
                        BorderlightEngine.this.buildBorderPath();
                    }
                }
            }
        }

        /**
         * Appends the first colour to the list, so the array is one longer; colors must hold at
         * least one entry for colors[0] to exist.
         */
        public final void updateSweepShader() {
            final int[] colors = MainActivity.loadColors(BorderlightWallpaperService.this.getApplicationContext());
            final int[] array = new int[colors.length + 1];
            System.arraycopy(colors, 0, array, 0, colors.length);
            // repeat the first color so the sweep closes seamlessly
            array[array.length - 1] = colors[0];
            // Null positions spread the colours evenly around the centre, which the draw loop's
            // local matrix rotates.
            this.gradient = new SweepGradient(this.width / 2.0f, this.height / 2.0f, array, null);
            this.strokePaint.setShader(this.gradient);
        }

        /**
         * unlockTime is recorded only on a locked to unlocked change, so repeated per-frame checks
         * while unlocked keep the first unlock time.
         */
        public final void checkKeyguard() {
            if (((KeyguardManager) BorderlightWallpaperService.this.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                this.keyguardLocked = true;
            } else if (this.keyguardLocked) {
                this.keyguardLocked = false;
                this.unlockTime = System.nanoTime();
            }
        }

        /**
         * If bg.png is missing, or BitmapFactory fails to decode it, backgroundImage is null and
         * the draw loop skips the image.
         */
        public void loadBackground() {
            final Context applicationContext = BorderlightWallpaperService.this.getApplicationContext();
            final String path = applicationContext.getFilesDir() + File.separator + "bg.png";
            if (!new File(path).exists()) {
                backgroundImage = null;
            } else {
                backgroundImage = BitmapFactory.decodeFile(path);
            }
        }

        /**
         * Linear blend: progress 0 gives from and 1 gives to. For example, from 1.0, to 0.4 and
         * progress 0.5 give 0.7.
         */
        public final float interpolate(final float from, final float to, final float progress) {
            return from + progress * (to - from);
        }

        /**
         * Returns 0 while locked and 1 when shown unlocked. After an unlock it ramps over 120 ms
         * if the unlock came within 200 ms of showing, and over 500 ms otherwise.
         */
        public final float getProgress() {
            float progress;
            if (this.keyguardLocked) {
                progress = 0.0f;
            } else if (this.settled) {
                progress = 1.0f;
            } else if (this.unlockTime - this.showStartTime < 200000000L) {
                progress = Math.min(1.0f, (System.nanoTime() - this.unlockTime) / 1000000L / 120.0f);
            } else {
                // For example, 250 ms after a later unlock gives 250 / 500 = 0.5.
                progress = Math.min(1.0f, (System.nanoTime() - this.unlockTime) / 1000000L / 500.0f);
            }
            return progress;
        }
    }
}
