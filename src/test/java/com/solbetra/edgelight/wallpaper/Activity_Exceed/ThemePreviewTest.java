/*
 * Walks a theme from the main list into the colour preview and on to applying it as the live
 * wallpaper. A tap on a theme that is not downloaded changes nothing. A tap on the first theme
 * stores index 0 and opens the preview with its drawable and colours. Building the preview from
 * that intent saves those colours over whatever was stored. The preview's settings icon opens the
 * border editor, and apply shows a dialog whose switch opens the live-wallpaper chooser. Once the
 * service is the current wallpaper, resuming closes the dialog and apply only shows a success
 * toast.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.fallback.FullScreenAds;
import app.theme.AppHelper;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Service_Exceed.BorderlightWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewTest {
    @Before
    public void reset() {
        FullScreenAds.config = null;
        AppHelper.TAG = "IdentifyActivity";
        // The preview's static colours are cleared so a value left by another test cannot satisfy
        // the colour assertion.
        EdgeColorPreviewActivity.currentColors = null;
    }

    /**
     * Returns the next started intent that names a component, or has an action that is not a
     * permission request. Permission-request intents are skipped so they cannot hide the launch
     * under test. Because && binds tighter than ||, an intent with a component is returned
     * whatever its action. It returns null once the queue is empty.
     */
    private static Intent nextStarted(android.app.Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null || i.getAction() != null && !i.getAction().contains("REQUEST_PERMISSIONS")) return i;
        }
        return null;
    }

    @Test
    public void selectingAThemeOpensPreviewWhichSavesColoursAndApplies() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.rv_edge_color);

        // theme 2 is not downloaded: nothing happens
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted(main));
        assertFalse(MainActivity.sharedPreferences.contains(AppHelper.SELECTED_BORDER_KEY));

        // Index 5 is stored first so reading 0 afterwards proves the tap overwrote it.
        MainActivity.sharedPreferences.edit().putInt(AppHelper.SELECTED_BORDER_KEY, 5).commit();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, -1));
        Intent preview = nextStarted(main);
        assertEquals(EdgeColorPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.drawable.theme_1, preview.getIntExtra(AppHelper.THEME_PATH_KEY, 0));
        assertArrayEquals(AppHelper.shadowColors, preview.getIntArrayExtra("current_theme_color"));

        // Six unrelated colours are stored before the preview is built. Reading shadowColors
        // afterwards then shows the preview saved the intent's colours during setup.
        MainActivity.saveColors(main, new int[]{1, 2, 3, 4, 5, 6});
        ActivityController<EdgeColorPreviewActivity> c = Robolectric.buildActivity(EdgeColorPreviewActivity.class, preview).setup();
        EdgeColorPreviewActivity p = c.get();
        assertArrayEquals(AppHelper.shadowColors, MainActivity.loadColors(p));

        p.findViewById(R.id.iv_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(EdgeBorderActivity.class.getName(), nextStarted(p).getComponent().getClassName());

        p.findViewById(R.id.tv_apply_theme).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((Switch) d.findViewById(R.id.sw_alert)).setChecked(true);
        Intent chooser = nextStarted(p);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(p, BorderlightWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // back from the chooser with the wallpaper set: the dialog closes, apply only confirms
        shadowOf(p.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(p), "setWallpaperComponent",
                ClassParameter.from(ComponentName.class, new ComponentName(p, BorderlightWallpaperService.class)));
        // Pause then resume runs the preview's resume path, which must notice the service is now
        // the wallpaper and dismiss the dialog.
        c.pause().resume();
        assertFalse(d.isShowing());
        p.findViewById(R.id.tv_apply_theme).performClick();
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());
        // The same dialog is still the latest, so the second apply did not build a new one.
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
