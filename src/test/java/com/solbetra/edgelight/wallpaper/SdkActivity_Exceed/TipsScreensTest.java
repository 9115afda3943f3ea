/*
 * Checks that tapping mNext on each tips screen starts the next one in order: screen 1 leads to
 * screen 2, screen 2 to screen 3, and screen 3 to App_Start_Activity. Only the last tap stores
 * "Done" under "show" in the "TipsScreeShow" preferences. The test then repeats the taps with no
 * active network: no tap starts an activity, but the last screen still records "Done".
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ads.fallback.FullScreenAds;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipsScreensTest {

    /**
     * setup() takes the activity through create, start and resume before the tap.
     * getNextStartedActivity returns the intent the tap started and removes it from the queue, or
     * null if the tap started nothing.
     */
    private static Intent next(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.mNext).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nextWalksTheTipsAndTheLastMarksThemDone() {
        // FullScreenAds.config is static and outlives a single screen, so it is set to null before
        // any screen is built. The expected intents below hold with that null config.
        FullScreenAds.config = null;
        assertEquals(TipsScreen_2.class.getName(), next(TipsScreen_1.class).getComponent().getClassName());
        assertEquals(TipsScreen_3.class.getName(), next(TipsScreen_2.class).getComponent().getClassName());
        assertEquals(App_Start_Activity.class.getName(), next(TipsScreen_3.class).getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("Done", app.getSharedPreferences("TipsScreeShow", 0).getString("show", ""));

        // offline: the tap stays on the screen, but the last one still counts the tips as done
        app.getSharedPreferences("TipsScreeShow", 0).edit().clear().commit();
        // The preferences were cleared on the line above, so the final assertion can only pass if
        // the offline tap on screen 3 wrote "Done" again. A null active network makes the
        // connectivity manager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A null result means the tap started no activity at all.
        assertNull(next(TipsScreen_1.class));
        assertNull(next(TipsScreen_3.class));
        assertEquals("Done", app.getSharedPreferences("TipsScreeShow", 0).getString("show", ""));
    }
}
