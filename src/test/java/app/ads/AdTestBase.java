/*
 * Shared setup for the ad tests. Before each test it clears the static ad state, installs a fresh
 * AdConfig as FullScreenAds.config and keeps it as c, and routes the result callback into results.
 * It then builds a TipsScreen_1 and idles the main looper. Subclasses fill c afterwards. The
 * helpers read the preference file, test the wait dialog and count the screens started.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.ads.config.AdConfig;
import app.ads.fallback.AdPreloader;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;
import app.support.AppUtils;
import com.solbetra.edgelight.wallpaper.SdkActivity_Exceed.TipsScreen_1;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Resets the ad statics, starts a real screen and counts the screens it starts. */
public abstract class AdTestBase {
    protected TipsScreen_1 activity;
    protected AdConfig c;
    protected final List<Boolean> results = new ArrayList<>();

    @Before
    public void resetAds() {
        // c and FullScreenAds.config are one object, so fields set on c after this still reach the
        // ad code.
        FullScreenAds.config = c = new AdConfig();
        FullScreenAds.resultCallback = results::add;
        FullScreenAds.rewardEarned = false;
        AdHelper.waitDialog = null;
        AdHelper.countDownTimer = null;
        AdHelper.rewardPending = AdHelper.rewardLoaded = false;
        AdPreloader.interstitialAd = null;
        AdPreloader.applovinInterstitial = null;
        AdPreloader.unityLoaded = false;
        AppUtils.nativeAd = null;
        // Unity's initialized flag stays set for the JVM: set it here so every test runs alike.
        UnityAds.initialize(null, "game", false, new IUnityAdsInitializationListener() {
            public void onInitializationComplete() { }
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError e, String m) { }
        });
        // Built after the reset, so the screen's startup sees the cleared state.
        activity = Robolectric.buildActivity(TipsScreen_1.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    protected SharedPreferences prefs() {
        return activity.getSharedPreferences("my_pref_av", Activity.MODE_PRIVATE);
    }

    protected static boolean dialogShowing() {
        // False when no dialog has been created.
        return AdHelper.waitDialog != null && AdHelper.waitDialog.isShowing();
    }

    /** Runs all work and every 30 s timer, then returns how many screens of that class started. */
    protected int startsOf(Class<?> screen) {
        // An idle of 31 s passes any 30 s countdown, so a screen opened on timeout is counted too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        int n = 0;
        // Each started intent is removed as it is counted, so a later call counts only new starts;
        // a start of any other class fails the test.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; n++) {
            assertEquals(screen.getName(), i.getComponent().getClassName());
        }
        return n;
    }
}
