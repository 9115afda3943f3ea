/*
 * Sends ACTION_BOOT_COMPLETED to the application and checks the result. The broadcast must start
 * the live-wallpaper chooser, preset to this app's wallpaper service, in a new task.
 */
package com.solbetra.edgelight.wallpaper.Service_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RestartServiceTest {
    @Test
    public void bootOpensLiveWallpaperChooserWithThisWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered through the main looper, so the started intent only exists
        // after the looper has been idled.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser is expected to name BorderlightWallpaperService as its component, not open
        // on an empty choice.
        assertEquals(new ComponentName(app, BorderlightWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // started from a receiver's context, outside any activity
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
