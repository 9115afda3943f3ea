/*
 * Follows each started activity from the launcher intent until the home screen, proving the
 * splash, tips and start screens hand over to each other. The splash moves on by itself, the start
 * screen through its start button, and any other screen through its next button. Each hop polls,
 * advancing the main looper 100 ms at a time, until the current screen has started another. The
 * walk is capped at six hops, and the final assertion fails if it has not reached MainActivity by
 * then.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.ads.fallback.FullScreenAds;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ConfigHost;

/** The app started from its launcher activity against the loopback config host, walked to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Builds and sets up the activity class the intent names, passing the intent so its extras
     * reach the new screen. The printed name traces the path taken.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void walksFromTheSplashToTheHomeScreen() throws Exception {
        try (ConfigHost host = ConfigHost.start()) {
            EdgeSplashActivity.ADS_CONFIG_URL = host.url("AdsResponse.txt");
            App_Start_Activity.MORE_APPS_URL = host.url("MoreApps.txt");
            FullScreenAds.config = null;
            Context app = RuntimeEnvironment.getApplication();
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertTrue(screen instanceof EdgeSplashActivity);
            // The cap of six hops ends the loop if the screens never reach MainActivity.
            for (int step = 0; step < 6 && !(screen instanceof MainActivity); step++) {
                if (screen instanceof App_Start_Activity) {
                    screen.findViewById(R.id.mStartApp).performClick();
                } else if (!(screen instanceof EdgeSplashActivity)) {
                    screen.findViewById(R.id.mNext).performClick();
                }
                // The lambda cannot capture the reassigned screen, so it gets a final copy, and
                // the one-element array carries the found intent back out.
                Activity from = screen;
                Intent[] next = new Intent[1];
                ConfigHost.poll(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
                });
                screen = open(next[0]);
            }
            assertTrue(screen instanceof MainActivity);
        }
    }
}
