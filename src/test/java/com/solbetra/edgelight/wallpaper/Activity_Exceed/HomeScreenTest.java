/*
 * Tests MainActivity's home screen: the theme list and the tiles that start other activities, an
 * autostart prompt shown only for some device vendors, and the exit dialog built from RecordList
 * entries. One test overwrites Build.MANUFACTURER and Build.BRAND by reflection. The original
 * values are therefore captured per instance and restored after each test, and the static record
 * list is cleared. The static ad config and AppHelper.TAG are reset before each test.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.fallback.FullScreenAds;
import app.data.Record;
import app.data.RecordList;
import app.theme.AppHelper;
import app.wallpaper.adapter.EdgeColorAdapter;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Captured when the test instance is built, before any test changes them.
     */
    private final String manufacturer = Build.MANUFACTURER, brand = Build.BRAND;
    private Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        FullScreenAds.config = null;
        RecordList.items.clear();
        AppHelper.TAG = "IdentifyActivity";
    }

    @After
    public void restoreBuild() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        RecordList.items.clear();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Empties the started-activity queue, clicks the view and runs the looper, then returns the
     * class name of the last started intent that has a component, or null if none started.
     */
    private String clickAndGetStarted(MainActivity a, int id) {
        // Drain loop: leftover intents from earlier clicks would otherwise be taken as this
        // click's result.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // the list rows reuse the id rl_border, so the tile is taken from MainActivity's field
        (id == R.id.rl_border ? MainActivity.borderLayout : a.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
        String started = null;
        // Intents without a component, such as implicit ones, are skipped, and the last explicit
        // one wins.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) started = i.getComponent().getClassName();
        }
        return started;
    }

    @Test
    public void themeListAndTilesOpenTheirScreens() {
        MainActivity a = launch();
        RecyclerView list = a.findViewById(R.id.rv_edge_color);
        assertTrue(list.getAdapter() instanceof EdgeColorAdapter);
        // The adapter is expected to report ten theme entries.
        assertEquals(10, list.getAdapter().getItemCount());

        // background and see-all need storage permission; border and settings do not
        assertNull(clickAndGetStarted(a, R.id.rl_background));
        assertEquals(EdgeBorderActivity.class.getName(), clickAndGetStarted(a, R.id.rl_border));
        assertEquals(Activity_Settings.class.getName(), clickAndGetStarted(a, R.id.rl_settings));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Background_Activity.class.getName(), clickAndGetStarted(a, R.id.rl_background));
        assertEquals(SeeAllThemeActivity.class.getName(), clickAndGetStarted(a, R.id.tv_see_all));
        assertEquals(TopRatedApps.class.getName(), clickAndGetStarted(a, R.id.mMoreimage));
    }

    @Test
    public void autostartPromptOnlyOnNamedVendors() {
        // The manufacturer set here triggers the prompt; allowing it records autostart=1 and
        // starts the vendor's autostart management activity.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        MainActivity a = launch();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnAllow).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(a).getInt("autostart", 0));
        assertFalse(d.isShowing());
        Intent vendor = shadowOf(a).getNextStartedActivity();
        assertEquals("com.miui.securitycenter", vendor.getComponent().getPackageName());
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", vendor.getComponent().getClassName());

        // asked once
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing preferences enables the prompt again; here only the brand matches, not the
        // manufacturer, so either field can trigger it.
        PreferenceManager.getDefaultSharedPreferences(a).edit().clear().commit();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.reset();
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
        launch();
        // With both fields set to a vendor outside the list, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogPromotesFifthAppOrFallsBackToRatingAndShares() {
        // Four records do not reach the fifth promotion slot, so the install button falls back to
        // this app's store page.
        for (int i = 0; i < 4; i++) {
            RecordList.items.add(new Record("App " + i, "", "https://example.invalid/app" + i, ""));
        }
        MainActivity a = launch();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.mInstall).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The fallback rating link uses the market scheme with this package id.
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        d.findViewById(R.id.lav_Rate).performClick();
        // The rate animation opens the same store link as the fallback install button.
        assertEquals(rate.getDataString(), shadowOf(a).getNextStartedActivity().getDataString());
        // The share button shows the share placeholder and shares the store link.
        ImageView shareButton = d.findViewById(R.id.mRate);
        assertEquals(R.drawable.ic_share, shadowOf(shareButton.getDrawable()).getCreatedFromResId());
        shareButton.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + a.getPackageName()));

        // A fifth record makes index 4 the promoted app: its name fills the dialog and install
        // opens its URL.
        RecordList.items.add(new Record("App 4", "", "https://example.invalid/app4", ""));
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        assertEquals("App 4", ((TextView) d.findViewById(R.id.mAppNAme)).getText().toString());
        d.findViewById(R.id.mInstall).performClick();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("https://example.invalid/app4", install.getDataString());

        // Exit finishes the activity.
        d.findViewById(R.id.mExit).performClick();
        assertTrue(a.isFinishing());
    }
}
