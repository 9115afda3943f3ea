/*
 * Tests FullScreenAds.showFullscreen from the outside: the frequency cap, round-robin over
 * fullscreenOrder, timeouts, the waterfallOrder fallback, failed shows and preloaded ads. Each
 * check ends with startsOf, which requires the expected number of TipsScreen_2 starts, so a path
 * that opens the screen twice, or never, fails. setUp gives a base in which each call tries a
 * google ad without preloading.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;

import app.ads.fallback.AdPreloader;
import app.ads.fallback.AdWaterfall;
import app.ads.fallback.DialogGoogleContentCallback;
import app.ads.fallback.DialogGoogleDismissCallback;
import app.ads.fallback.DialogGoogleLoadCallback;
import app.ads.fallback.DialogGoogleLoadFallback;
import app.ads.fallback.DialogTimerApplovin;
import app.ads.fallback.DialogTimerApplovinFallback;
import app.ads.fallback.DialogTimerGoogle;
import app.ads.fallback.DialogTimerGoogleFallback;
import app.ads.fallback.DialogTimerUnity;
import app.ads.fallback.DialogTimerUnityFallback;
import app.ads.fallback.DialogUnityShowHolder;
import app.ads.fallback.FullScreenAds;
import app.ads.fallback.PreloadApplovinListener;
import app.ads.util.AdHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.solbetra.edgelight.wallpaper.SdkActivity_Exceed.TipsScreen_2;
import com.unity3d.ads.UnityAds;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest extends AdTestBase {
    /**
     * The intent each show passes on; each flow must start it exactly once.
     */
    private Intent next;

    @Before
    public void setUp() {
        // With a cap of 1, each call reaches it, so an ad is tried every time.
        c.priorityCount = 1;
        c.fullscreenOrder = "google";
        // "0" leaves preloading off; the preload tests set "1".
        c.loadPreload = "0";
        c.googleInterstitialId = "g-int";
        c.applovinInterstitialId = "a-int";
        c.unityGameId = "game";
        c.unityInterstitialId = "u-int";
        next = new Intent(activity, TipsScreen_2.class);
    }

    private void show() {
        // Cleared first, so dialogShowing reflects only a dialog made by this call.
        AdHelper.waitDialog = null;
        FullScreenAds.showFullscreen(activity, next);
    }

    private boolean startedAtOnce() {
        // Only peeks, leaving the intent for startsOf to count.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    @Test
    public void nextButtonShowsAnAdWhileWaitingThenOpensTheNextScreenOnce() {
        activity.nextButton.performClick();

        // The click puts up the wait dialog and opens nothing until the looper runs.
        assertTrue(dialogShowing());
        assertFalse(startedAtOnce());
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertFalse(dialogShowing());
    }

    @Test
    public void frequencyCapTriesAnAdOnlyOnTheCallReachingPriorityCount() {
        c.priorityCount = 3;
        for (int call = 1; call <= 3; call++) {
            show();
            // Calls 1 and 2 open the screen at once; call 3 waits in the dialog for an ad.
            assertEquals("call " + call, call < 3, startedAtOnce());
            assertEquals(call < 3, !dialogShowing());
            // The stored counter is call % 3: 1, 2, then 0 after the call that reaches 3.
            assertEquals(call % 3, prefs().getInt("FULLSCREEN_AD_PRIORITY", -1));
            assertEquals(1, startsOf(TipsScreen_2.class));
        }
        // A counter stored above a lowered cap resets instead of never matching again.
        prefs().edit().putInt("FULLSCREEN_AD_PRIORITY", 4).commit();
        c.priorityCount = 2;
        show();
        // The stored 4 is above the new cap of 2, so the call opens the screen at once and stores
        // 0.
        assertTrue(startedAtOnce());
        assertEquals(0, prefs().getInt("FULLSCREEN_AD_PRIORITY", -1));
        // No cap, or no config at all: straight to the screen.
        c.priorityCount = 0;
        show();
        FullScreenAds.config = null;
        show();
        assertNull(AdHelper.waitDialog);
        assertEquals(3, startsOf(TipsScreen_2.class));
    }

    @Test
    public void roundRobinOverFullscreenOrderWraps() {
        // Case and the spaces around names are ignored.
        c.fullscreenOrder = "Google, applovin ,unity";
        Class<?>[] tried = {DialogTimerGoogle.class, DialogTimerApplovin.class,
                DialogTimerUnity.class, DialogTimerGoogle.class};
        // The stored position is one past the network just tried; 3 wraps round to google, which
        // then stores 1.
        int[] stored = {1, 2, 3, 1};
        for (int i = 0; i < tried.length; i++) {
            show();
            assertTrue(dialogShowing());
            // The timer's class shows which network is being waited on.
            assertSame("call " + i, tried[i], AdHelper.countDownTimer.getClass());
            assertEquals(stored[i], prefs().getInt("FULLSCREEN_AD_POSITION", -1));
            assertEquals(1, startsOf(TipsScreen_2.class));
            assertFalse(dialogShowing());
        }
    }

    @Test
    public void timeoutOpensTheScreenOnceAndALateAdIsNotShown() {
        // The timer ends first for google and applovin: the late load must not open it again.
        for (String network : new String[] {"google", "applovin"}) {
            c.fullscreenOrder = network;
            show();
            // Ending the timer by hand before the load answers opens the screen at once.
            AdHelper.countDownTimer.onFinish();
            assertTrue(startedAtOnce());
            assertFalse(dialogShowing());
            // The load that finishes during the idle adds no second start.
            assertEquals(network, 1, startsOf(TipsScreen_2.class));
        }
        // A unity load that never answers for the placement: the 30 s timer ends the wait.
        c.fullscreenOrder = "unity";
        show();
        // Changed after the show began; the checks below show that the wait is then left to the 30
        // s timer.
        c.unityInterstitialId = "other";
        // At 29 s the dialog is still up and nothing has started; the 31 s idle in startsOf
        // crosses 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(dialogShowing());
        assertFalse(startedAtOnce());
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertFalse(dialogShowing());
    }

    /**
     * The first network's load fails (blank id); returns the timer of the network tried next, whose
     * ad is shown or, when timeout, ends by its timer first.
     */
    private Class<?> waterfall(String first, String pairs, boolean timeout) {
        c.fullscreenOrder = first;
        c.waterfallOrder = pairs;
        // A blank or empty id makes the first network's load fail.
        if (first.equals("google")) c.googleInterstitialId = " ";
        else c.applovinInterstitialId = "";
        show();
        CountDownTimer firstTimer = AdHelper.countDownTimer;
        // Steps through queued tasks one at a time until the timer is replaced, at most 100 times,
        // so a waterfall that never moves on cannot loop forever.
        for (int i = 0; i < 100 && AdHelper.countDownTimer == firstTimer; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // null when no timer is left, as happens when no pair starts with the failed network.
        Class<?> tried = AdHelper.countDownTimer == null ? null : AdHelper.countDownTimer.getClass();
        if (timeout) {
            AdHelper.countDownTimer.onFinish();
            assertTrue(startedAtOnce());
        }
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertFalse(dialogShowing());
        // Restores the ids and order this call changed, so the next call starts from the base
        // config.
        setUp();
        return tried;
    }

    @Test
    public void failedLoadGoesOnToTheNetworkWaterfallOrderPairsWithIt() {
        // "unity-google" is skipped because it starts with unity; "Google-Applovin" matches
        // regardless of case.
        assertSame(DialogTimerApplovinFallback.class, waterfall("google", "unity-google, Google-Applovin", true));
        assertSame(DialogTimerGoogleFallback.class, waterfall("applovin", "applovin-google", false));
        // The google pair is skipped, and "applovin-unity" picks unity.
        assertSame(DialogTimerUnityFallback.class, waterfall("applovin", "google-applovin,applovin-unity", false));
        // No pair starts with google, so no fallback timer is made; the screen still opens once.
        assertNull(waterfall("google", "applovin-google", false));
    }

    @Test
    public void waterfallToUnityWithNoIdClosesTheWaitDialog() {
        c.unityInterstitialId = "";
        // The unity fallback with no id must still close the dialog and open the screen once,
        // which waterfall asserts.
        waterfall("applovin", "applovin-unity", false);
    }

    @Test
    public void aFailedShowStillOpensTheNextScreenOnce() {
        // A dialog is put up first so that its closing on the failed show can be checked.
        AdHelper.showWaitDialog(activity);
        new DialogGoogleContentCallback(new DialogGoogleLoadCallback(activity, next, "google"))
                .onAdFailedToShowFullScreenContent(new AdError());
        assertFalse(dialogShowing());
        assertEquals(1, startsOf(TipsScreen_2.class));
        new DialogGoogleDismissCallback(new DialogGoogleLoadFallback(activity, next))
                .onAdFailedToShowFullScreenContent(new AdError());
        // The fallback callback's failed show also opens the screen once.
        assertEquals(1, startsOf(TipsScreen_2.class));
        // The Unity stand-in fails the show of a placement that is not loaded.
        DialogUnityShowHolder.activity = AdWaterfall.activity = activity;
        DialogUnityShowHolder.intent = AdWaterfall.intent = next;
        UnityAds.show(activity, "u-none", DialogUnityShowHolder.showListener);
        UnityAds.show(activity, "u-none", AdWaterfall.showListener);
        // Nothing was loaded for "u-none", so both shows fail and each listener opens the screen.
        assertEquals(2, startsOf(TipsScreen_2.class));

        // Preloaded ads: a failed show goes on and preloads the next network.
        c.loadPreload = "1";
        c.fullscreenOrder = "unity,applovin";
        c.unityInterstitialId = "u-show-fails";
        // With Unity marked as preloaded, the show of "u-show-fails" fails, yet the screen opens
        // once and unityLoaded is still set afterwards.
        AdPreloader.unityLoaded = true;
        show();
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertTrue(AdPreloader.unityLoaded);
        // Put in place by hand so that isReady can be checked after the display failure.
        AdPreloader.applovinInterstitial = new MaxInterstitialAd("a-int", activity);
        new PreloadApplovinListener(activity).onAdDisplayFailed(new MaxAd(), new MaxError(1, "failed"));
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertTrue(AdPreloader.applovinInterstitial.isReady());
    }

    @Test
    public void preloadedAdsAreShownAtOnceAndTheNextOneIsPreloaded() {
        c.loadPreload = "1";
        c.fullscreenOrder = "google,applovin,unity";
        // A placement no other test loads, since the Unity stand-in keeps its loads for the JVM.
        c.unityInterstitialId = "u-preload";
        c.waterfallOrder = "google-applovin";
        // Nothing preloaded yet: wait dialog and the waterfall, and a preload starts.
        show();
        assertTrue(dialogShowing());
        assertEquals(1, startsOf(TipsScreen_2.class));
        // With nothing preloaded, the first call still waits and runs the waterfall, and leaves a
        // google ad preloaded.
        assertNotNull(AdPreloader.interstitialAd);

        show();
        // The preloaded google ad shows at once with no dialog and is used up, and applovin is
        // preloaded next.
        assertNull(AdHelper.waitDialog);
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertNull(AdPreloader.interstitialAd);
        assertTrue(AdPreloader.applovinInterstitial.isReady());

        // Applovin's turn shows at once, and Unity is preloaded.
        show();
        assertNull(AdHelper.waitDialog);
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertTrue(AdPreloader.unityLoaded);

        // Unity's turn; google is preloaded again and ADVANCE_FULL_AD_POSITION wraps round to 1.
        show();
        assertNull(AdHelper.waitDialog);
        assertEquals(1, startsOf(TipsScreen_2.class));
        assertNotNull(AdPreloader.interstitialAd);
        assertEquals(1, prefs().getInt("ADVANCE_FULL_AD_POSITION", -1));

        // The next round preloads Unity again, so its turn is shown too.
        for (int i = 0; i < 3; i++) {
            show();
            assertNull(AdHelper.waitDialog);
            // Each show in the second round opens the screen once without a dialog.
            assertEquals("round 2, show " + i, 1, startsOf(TipsScreen_2.class));
        }
    }
}
