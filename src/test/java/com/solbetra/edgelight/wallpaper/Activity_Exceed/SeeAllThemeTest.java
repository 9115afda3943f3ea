/*
 * Drives the all-themes screen. It checks the grid of ten themes in two columns. It checks that a
 * tap on the first theme stores index 0 as the selected border and opens the colour preview with
 * that theme's drawable and colours. It checks that the set-wallpaper switch opens the
 * live-wallpaper chooser for the app's wallpaper service. It then makes that service the current
 * wallpaper and cycles pause and resume to check the switch reflects it. MainActivity is built
 * first because the test writes and reads its static sharedPreferences.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SeeAllThemeTest {
    @Before
    public void reset() {
        // Static state lives on between tests in one JVM, so the ad config and the helper tag are
        // put back to known values before each test.
        FullScreenAds.config = null;
        AppHelper.TAG = "IdentifyActivity";
    }

    @Test
    public void gridOpensPreviewAndSwitchOpensWallpaperChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Index 4 is stored first, so the later assertion of 0 proves the tap overwrote the
        // selection rather than it being a default.
        MainActivity.sharedPreferences.edit().putInt(AppHelper.SELECTED_BORDER_KEY, 4).commit();
        ActivityController<SeeAllThemeActivity> c = Robolectric.buildActivity(SeeAllThemeActivity.class).setup();
        SeeAllThemeActivity a = c.get();
        // Runs work posted to the main looper so the grid has bound its rows before a view holder
        // is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = a.findViewById(R.id.rv_select_theme);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, -1));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(EdgeColorPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.drawable.theme_1, preview.getIntExtra(AppHelper.THEME_PATH_KEY, 0));
        assertArrayEquals(AppHelper.shadowColors, preview.getIntArrayExtra("current_theme_color"));

        Switch sw = a.findViewById(R.id.sw_set_wallpaper);
        // The switch starts off because nothing has made the app's service the live wallpaper yet.
        assertFalse(sw.isChecked());
        // Checking the switch from code fires its listener, and that is what queues the chooser
        // intent read next.
        sw.setChecked(true);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        ComponentName service = new ComponentName(a, BorderlightWallpaperService.class);
        assertEquals(service, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // back from the chooser with the wallpaper set: the switch shows it, without reopening the chooser
        shadowOf(a.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wm = WallpaperManager.getInstance(a);
        // setWallpaperComponent is not public API, so it is called by reflection; the permission
        // granted just before lets the call go through.
        ReflectionHelpers.callInstanceMethod(wm, "setWallpaperComponent", ClassParameter.from(ComponentName.class, service));
        // Pausing then resuming runs the activity's resume path, which is where the switch must
        // pick up the new wallpaper.
        c.pause().resume();
        assertTrue(sw.isChecked());
        // Null shows the switch was updated on resume without firing the listener that opens the
        // chooser.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
