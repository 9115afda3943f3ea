/*
 * Tests EdgeBorderActivity, the screen that edits the border settings kept in the
 * "aspire.borderlight" preferences. Each test launches a fresh activity after setup clears the
 * static ad config and resets AppHelper.TAG. The tests then check colour slots, seek bars, the
 * notch switch, the reset action and the apply flow against stored preferences and views. Colour
 * checks read the tint of each button's background shape through reflection. The colour dialog is
 * driven by finding its wheel view in the dialog's view hierarchy.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import app.ads.fallback.FullScreenAds;
import app.theme.AppHelper;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Service_Exceed.BorderlightWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BorderSettingsTest {
    /**
     * The six colour slots, in the order loadColors returns them after a reset; -1 is opaque
     * white.
     */
    private static final int[] DEFAULTS = {0xFFFF8000, 0xFFFF8000, -1, -1, 0xFF00562B, 0xFF00562B};
    private SharedPreferences prefs;

    @Before
    public void reset() {
        FullScreenAds.config = null;
        AppHelper.TAG = "IdentifyActivity";
        // The preference file holding the aspire.borderlight keys, which tests seed before launch
        // and read after writes.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("aspire.borderlight", Context.MODE_PRIVATE);
    }

    private static EdgeBorderActivity launch() {
        return Robolectric.buildActivity(EdgeBorderActivity.class).setup().get();
    }

    // legacy graphics draws no pixels, so the tint is read from the button's shape drawable
    private static int paintedColour(View button) {
        // mGradientState and mTint are private framework fields, so this depends on the platform's
        // drawable internals.
        Object state = ReflectionHelpers.getField(button.getBackground(), "mGradientState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }

    /**
     * Depth-first search that returns the first c_2 in the tree, or null when none is present.
     */
    private static c.e.a.c_2 findWheel(View v) {
        if (v instanceof c.e.a.c_2) return (c.e.a.c_2) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                c.e.a.c_2 w = findWheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void colourButtonPicksAndStoresColourInItsSlot() {
        EdgeBorderActivity a = launch();
        assertEquals(0xFFFF8000, paintedColour(a.findViewById(R.id.buttonColor1)));
        a.findViewById(R.id.buttonColor3).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value given here is expected in slot index 2, the third button, once the positive
        // button is pressed.
        findWheel(d.getWindow().getDecorView()).c(0xFF123456, true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so any posted dismissal and save have happened before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        int[] expected = DEFAULTS.clone();
        expected[2] = 0xFF123456;
        assertArrayEquals(expected, MainActivity.loadColors(a));
        assertEquals(0xFF123456, paintedColour(a.findViewById(R.id.buttonColor3)));
    }

    @Test
    public void seekBarsAndNotchSwitchWriteTheWallpaperKeys() {
        // Seeded before launch to prove the bar reads its stored value; the speed bar starts at 10
        // with nothing stored.
        prefs.edit().putInt("aspire.borderlight.radiustop", 12).commit();
        EdgeBorderActivity a = launch();
        assertEquals(12, ((SeekBar) a.findViewById(R.id.sb_radius_top)).getProgress());
        assertEquals(10, ((SeekBar) a.findViewById(R.id.sb_speed)).getProgress());
        SeekBar notch = a.findViewById(R.id.sb_notch_height);
        // Setting progress in code still fires the listener, which writes the notch height at
        // once.
        notch.setProgress(50);
        assertEquals(50, prefs.getInt("aspire.borderlight.notchheight", -1));
        SeekBar.OnSeekBarChangeListener l = shadowOf(notch).getOnSeekBarChangeListener();
        // Starting to track sets the config-help flag, and stopping clears it.
        l.onStartTrackingTouch(notch);
        assertTrue(prefs.getBoolean("aspire.borderlight.showconfighelp", false));
        l.onStopTrackingTouch(notch);
        assertFalse(prefs.getBoolean("aspire.borderlight.showconfighelp", true));

        View notchPanel = a.findViewById(R.id.ll_enable_notch);
        assertEquals(View.GONE, notchPanel.getVisibility());
        ((Switch) a.findViewById(R.id.sw_enable_notch)).setChecked(true);
        assertEquals(View.VISIBLE, notchPanel.getVisibility());
        assertTrue(prefs.getBoolean("aspire.borderlight.enablenotch", false));
        // A second launch restores the switch and the panel visibility from the stored flag.
        EdgeBorderActivity again = launch();
        assertTrue(((Switch) again.findViewById(R.id.sw_enable_notch)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_enable_notch).getVisibility());
        ((Switch) again.findViewById(R.id.sw_enable_notch)).setChecked(false);
        assertEquals(View.GONE, again.findViewById(R.id.ll_enable_notch).getVisibility());
        assertFalse(prefs.getBoolean("aspire.borderlight.enablenotch", true));
    }

    @Test
    public void speedBarStopsAtTwentyTheTopSpeedOfTheWallpaper() {
        ((SeekBar) launch().findViewById(R.id.sb_speed)).setProgress(100);
        // Setting 100 stores 20, so the stored speed tops out at 20.
        assertEquals(20, prefs.getInt("aspire.borderlight.cyclespeed", -1));
    }

    @Test
    public void resetRestoresDefaultColoursAndFirstTheme() {
        // MainActivity is launched first so its static sharedPreferences is set before the colours
        // and the selected border are seeded.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.saveColors(RuntimeEnvironment.getApplication(), new int[]{1, 2, 3, 4, 5, 6});
        MainActivity.sharedPreferences.edit().putInt(AppHelper.SELECTED_BORDER_KEY, 3).commit();
        EdgeBorderActivity a = launch();
        a.findViewById(R.id.tv_reset_color).performClick();
        assertArrayEquals(DEFAULTS, MainActivity.loadColors(a));
        assertEquals(0, MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, -1));
        // The sixth button shows its default colour again after reset.
        assertEquals(0xFF00562B, paintedColour(a.findViewById(R.id.buttonColor6)));
    }

    @Test
    public void applyAsksToEnableUnlessThisWallpaperIsActive() {
        EdgeBorderActivity a = launch();
        // With another wallpaper active, apply opens a dialog whose switch starts the
        // live-wallpaper chooser with BorderlightWallpaperService preselected.
        a.findViewById(R.id.tv_apply).performClick();
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_alert)).setChecked(true);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = new ComponentName(a, BorderlightWallpaperService.class);
        assertEquals(service, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Granting SET_WALLPAPER_COMPONENT lets the reflective setWallpaperComponent call make
        // this service the active live wallpaper, after which apply only shows a toast and opens
        // no dialog.
        shadowOf(a.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(a), "setWallpaperComponent",
                ClassParameter.from(ComponentName.class, service));
        ShadowDialog.reset();
        a.findViewById(R.id.tv_apply).performClick();
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
