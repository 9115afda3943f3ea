/*
 * Covers the settings screen. It checks that each row launches its target: the privacy policy,
 * top-rated apps, a market link to rate, and a share whose text ends in the store details link. It
 * checks that back finishes the screen. It also covers a slideshow that shows one more-app
 * record's title every 30 seconds. Records come from the static RecordList.items, and
 * Session.currentIndex is set to -1 before every test, so no test sees another's list or position.
 * The slideshow tests advance the main looper in 30.5 second steps and read the title after each
 * step.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.ads.fallback.FullScreenAds;
import app.data.Record;
import app.data.RecordList;
import app.nav.Session;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Before
    public void setUp() {
        FullScreenAds.config = null;
        RecordList.items = new ArrayList<>();
        Session.currentIndex = -1;
    }

    /**
     * Clicks the row and returns the intent it started. Reading it takes it off Robolectric's
     * queue, so the next call sees only the next launch.
     */
    private static Intent click(Activity_Settings settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenPrivacyTopRatedRateAndShare() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        assertEquals(PrivacyPolicyActivity.class.getName(), click(settings, R.id.rl_privacy).getComponent().getClassName());
        assertEquals(TopRatedApps.class.getName(), click(settings, R.id.rl_top_rated).getComponent().getClassName());
        Intent rate = click(settings, R.id.rl_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
        Intent share = click(settings, R.id.rl_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        settings.findViewById(R.id.btnBack).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void slideshowShowsEachAppInTurnEvery30Seconds() {
        for (String title : new String[] {"A", "B", "C"}) {
            // Each record has a distinct title, so the concatenated text shows the exact order in
            // which they were displayed.
            RecordList.items.add(new Record(title, "", "market://details?id=" + title, ""));
        }
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        TextView name = settings.findViewById(R.id.tv_more_app);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // 30.5 s rather than 30 s makes sure a tick due at exactly 30 s has run. Four steps
            // give A, B, C and then A again, proving the wrap from the last record back to the
            // first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
            shown.append(name.getText());
        }
        assertEquals("ABCA", shown.toString());
    }

    @Test
    public void slideshowGoesOnInTurnWhenSettingsIsOpenedAgainOrRecreated() {
        for (String title : new String[] {"A", "B", "C"}) {
            RecordList.items.add(new Record(title, "", "market://details?id=" + title, ""));
        }
        Activity_Settings first = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        // The first screen has shown A when it is closed, so a sequence that restarted would begin
        // with A again.
        first.findViewById(R.id.btnBack).performClick();
        ActivityController<Activity_Settings> again = Robolectric.buildActivity(Activity_Settings.class).setup();
        TextView name = again.get().findViewById(R.id.tv_more_app);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
            shown.append(name.getText());
        }
        // The new instance goes on with B, so the slideshow position outlives the activity that
        // showed it.
        assertEquals("BCA", shown.toString());
        // Recreated, as on rotation: the destroyed screen's slideshow stops.
        name = again.recreate().get().findViewById(R.id.tv_more_app);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
            shown.append(name.getText());
        }
        // The recreated screen continues B, C, A after the last A, so each 30.5 s step still
        // advances the sequence by exactly one.
        assertEquals("BCABCA", shown.toString());
    }

    @Test
    public void noSlideshowWithoutApps() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        // 61 s covers two ticks; with an empty list the title stays "More Apps".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("More Apps", ((TextView) settings.findViewById(R.id.tv_more_app)).getText().toString());
    }
}
