/*
 * Exercises rewarded-ad loading for three networks, checking the reward outcomes collected in the
 * inherited results list. It also checks that the wait dialog opens during a load and closes once
 * a result arrives. A failed show path and the placement rotation kept in shared preferences are
 * covered as well. Each check drains the main looper before comparing results, so posted callbacks
 * have already run.
 */
package app.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.*;

import app.ads.fallback.FullScreenAds;
import app.ads.fallback.GoogleFullScreenCallback;
import app.ads.util.AdHelper;
import com.google.android.gms.ads.AdError;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest extends AdTestBase {

    /**
     * Runs queued main-looper tasks, then requires exactly the given outcomes in order and a
     * closed wait dialog, and empties the list so the next step starts clean; called with no
     * arguments it asserts that nothing was reported.
     */
    private void assertReports(Boolean... expected) {
        ShadowLooper.idleMainLooper();
        assertEquals(asList(expected), results);
        assertFalse(dialogShowing());
        results.clear();
    }

    @Test
    public void eachNetworkReportsTheEarnedRewardOnce() {
        FullScreenAds.loadGoogleRewarded(activity, "g-rew");
        assertTrue(dialogShowing());
        assertReports(true);

        FullScreenAds.loadAppLovinRewarded(activity, "a-rew");
        assertTrue(dialogShowing());
        assertReports(true);

        c.unityRewardedId = "u-rew";
        FullScreenAds.loadUnityRewarded(activity);
        assertTrue(dialogShowing());
        assertReports(true);
    }

    @Test
    public void blankIdsLoadNothingAndAFailedUnityLoadReportsFalse() {
        FullScreenAds.loadGoogleRewarded(activity, " ");
        FullScreenAds.loadAppLovinRewarded(activity, "");
        // Blank or whitespace-only ids create no wait dialog and report nothing.
        assertNull(AdHelper.waitDialog);
        assertReports();

        // An empty Unity id still opens the dialog, and its failed load reports false.
        c.unityRewardedId = "";
        FullScreenAds.loadUnityRewarded(activity);
        assertTrue(dialogShowing());
        assertReports(false);
    }

    @Test
    public void aFailedShowReportsFalse() {
        AdHelper.showWaitDialog(activity);
        new GoogleFullScreenCallback(null).onAdFailedToShowFullScreenContent(new AdError());
        assertReports(false);

        // The Unity stand-in fails the show of a placement that is not loaded.
        AdHelper.showWaitDialog(activity);
        UnityAds.show(activity, "u-none", FullScreenAds.showListener);
        assertReports(false);
    }

    @Test
    public void rewardPlacementsRotateAndWrap() {
        // With no placements configured the result is an empty string.
        assertEquals("", AdHelper.getNextRewardPlacement(activity));
        c.rewardPlacements = "Google, unity ,applovin";
        // Entries are trimmed and lowercased, and the fourth call wraps back to index 0, leaving
        // the stored position at 1, the next entry to serve.
        for (String expected : new String[] {"google", "unity", "applovin", "google"}) {
            assertEquals(expected, AdHelper.getNextRewardPlacement(activity));
        }
        assertEquals(1, prefs().getInt("REWARD_AD_POSITION", -1));
        // A stored position past a shortened list restarts at the first entry.
        prefs().edit().putInt("REWARD_AD_POSITION", 7).commit();
        assertEquals("google", AdHelper.getNextRewardPlacement(activity));
        assertEquals("unity", AdHelper.getNextRewardPlacement(activity));
    }
}
