/*
 * Robolectric tests that drive MediationAdapter end to end: collect query info for a placement,
 * load an interstitial or rewarded ad, then show it with AdShowTask. The adapter's error handler
 * appends to errors and the ad callbacks append names to events, so each test checks ordered
 * results. Query info and loads finish in queued main-looper tasks, so the tests idle the looper
 * between steps.
 */
package ads;

import static org.junit.Assert.*;

import ads.adapter.MediationAdapter;
import ads.core.AdErrorCategory;
import ads.core.AdErrorInfo;
import ads.core.AdLoadCallback;
import ads.core.AdShowTask;
import ads.core.RewardCallback;
import ads.core.request.AdRequestInfo;
import android.app.Activity;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final List<AdErrorInfo> errors = new ArrayList<>();
    /**
     * errors::add acts as the adapter's AdErrorHandler, so each reported error lands in the list
     * in order.
     */
    private final MediationAdapter adapter = new MediationAdapter(errors::add);
    private Activity activity;

    private final AdLoadCallback interstitial = new AdLoadCallback() {
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdFailedToLoad(LoadAdError error) { events.add("failed"); }
    };
    private final RewardCallback rewarded = new RewardCallback() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onUserEarnedReward(RewardItem item) { events.add("reward"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Derives the ids from the placement: "home" gives "unit-home" and "q-home", and assertError
     * checks for that "q-" form.
     */
    private AdRequestInfo request(String placementId) {
        AdRequestInfo info = new AdRequestInfo();
        info.placementId = placementId;
        info.adUnitId = "unit-" + placementId;
        info.adString = "markup";
        info.queryId = "q-" + placementId;
        return info;
    }

    private void show() {
        new AdShowTask(adapter, activity).run();
        // Idling delivers what the show triggers, such as the opened and closed events.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void collectedPlacementLoadsAndShowsAnInterstitial() {
        adapter.adStore.collect(activity, "home", AdFormat.INTERSTITIAL);
        ShadowLooper.idleMainLooper();
        adapter.loadInterstitial(activity, request("home"), interstitial);
        // The load result is queued; it is not delivered inside loadInterstitial.
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        show();
        assertEquals(List.of("loaded", "opened", "closed"), events);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void collectedPlacementLoadsARewardedAdThatReportsTheReward() {
        adapter.adStore.collect(activity, "bonus", AdFormat.REWARDED);
        ShadowLooper.idleMainLooper();
        adapter.loadRewarded(activity, request("bonus"), rewarded);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        show();
        // The rewarded flow reports the reward but no opened or closed event.
        assertEquals(List.of("loaded", "reward"), events);
        assertTrue(errors.isEmpty());
    }

    private void assertError(AdErrorCategory category, String placement) {
        // Expects exactly one error and removes it, so the next assertError starts from an empty
        // list.
        assertEquals(1, errors.size());
        AdErrorInfo error = errors.remove(0);
        assertEquals(category, error.getErrorCategory());
        assertTrue(error.getDescription(), error.getDescription().endsWith(" " + placement));
        assertEquals("q-" + placement, error.getErrorArguments()[1]);
    }

    @Test
    public void unknownPlacementReportsMissingQueryInfoAndAShowBeforeLoadReportsNotLoaded() {
        adapter.adStore.collect(activity, "home", AdFormat.INTERSTITIAL);
        ShadowLooper.idleMainLooper();

        // "other" was never collected, so the load reports a load error, and the show that follows
        // finds nothing loaded.
        adapter.loadInterstitial(activity, request("other"), interstitial);
        ShadowLooper.idleMainLooper();
        assertError(AdErrorCategory.INTERNAL_LOAD_ERROR, "other");
        show();
        assertError(AdErrorCategory.INTERNAL_SHOW_ERROR, "other");

        adapter.loadRewarded(activity, request("gone"), rewarded);
        ShadowLooper.idleMainLooper();
        assertError(AdErrorCategory.INTERNAL_LOAD_ERROR, "gone");
        show();
        assertError(AdErrorCategory.INTERNAL_SHOW_ERROR, "gone");
        // The failed placements reach neither ad callback.
        assertTrue(events.isEmpty());

        // Shown while the load of a known placement is still on its way.
        adapter.loadInterstitial(activity, request("home"), interstitial);
        // Runs only the next queued task, so the load has not completed when the show task runs;
        // the rest finishes at the following idle.
        ShadowLooper.shadowMainLooper().runOneTask();
        new AdShowTask(adapter, activity).run();
        assertError(AdErrorCategory.INTERNAL_SHOW_ERROR, "home");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        // A load that the network fails reaches the ad callback.
        AdRequestInfo noFill = request("home");
        // A blank ad unit id makes this load fail; the earlier "loaded" stays in events.
        noFill.adUnitId = " ";
        adapter.loadInterstitial(activity, noFill, interstitial);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "failed"), events);
    }
}
