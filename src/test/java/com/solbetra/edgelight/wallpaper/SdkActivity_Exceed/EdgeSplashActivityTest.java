/*
 * Tests the splash screen. It fetches the ad config JSON from the test host and applies it to
 * FullScreenAds.config and the "my_pref_av" preferences. It may preload an interstitial, then
 * opens the next screen after a 5 s delay. The full response resets the stored ad positions and
 * leads to the first tips screen. A Done mark in "TipsScreeShow", or a TipsScreen of off, leads to
 * the start screen instead. A failed or malformed fetch keeps the previous config and positions
 * but still moves on. Each test gets its own host and clears the static config and preloaded ad.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.ads.config.AdConfig;
import app.ads.fallback.AdPreloader;
import app.ads.fallback.FullScreenAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class EdgeSplashActivityTest {
    private ConfigHost host;
    private SharedPreferences adPrefs;

    @Before
    public void setUp() throws Exception {
        host = ConfigHost.start();
        EdgeSplashActivity.ADS_CONFIG_URL = host.url("AdsResponse.txt");
        FullScreenAds.config = null;
        // The preloaded ad is cleared so the null and non-null checks reflect only this launch.
        AdPreloader.interstitialAd = null;
        adPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("my_pref_av", 0);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Starts the splash with stale ad positions, waits for the fetch; returns what opens 5 s after it. */
    private Intent launch() throws Exception {
        // Positions are seeded with 3, 2, 2 and 4. The later assertions can then tell which values
        // the fetch reset or changed and which a failed fetch left alone.
        adPrefs.edit().putInt("FULLSCREEN_AD_POSITION", 3).putInt("REWARD_AD_POSITION", 2)
                .putInt("FULLSCREEN_AD_PRIORITY", 2).putInt("ADVANCE_FULL_AD_POSITION", 4).commit();
        EdgeSplashActivity splash = Robolectric.buildActivity(EdgeSplashActivity.class).setup().get();
        // the fetch has ended once the redirect is scheduled
        ConfigHost.poll(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // 4.9 s shows nothing opens early, and another 0.2 s takes the clock past the 5 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void appliesConfigResetsPositionsPreloadsAndOpensTips() throws Exception {
        Intent next = launch();
        assertEquals(TipsScreen_1.class.getName(), next.getComponent().getClassName());
        AdConfig c = FullScreenAds.config;
        // The full response's fields are asserted one by one, including the sequence strings as
        // they are stored in the config.
        assertEquals(0, c.priorityCount);
        assertEquals("google,unity", c.fullscreenOrder);
        assertEquals("google-unity", c.waterfallOrder);
        assertEquals("on", c.tipsSwitch);
        assertTrue(c.showNative);
        assertEquals("google-applovin", c.nativeSeqFail);
        assertEquals("gi", c.googleInterstitialId);
        assertEquals("gr", c.googleRewardId);
        assertEquals("ug", c.unityGameId);
        assertEquals("ui", c.unityInterstitialId);
        assertEquals("ur", c.unityRewardedId);
        assertEquals("ai", c.applovinInterstitialId);
        assertEquals("ar", c.appLovinRewardId);
        assertEquals("an", c.appLovinNativeTemplateId);
        assertTrue(c.rewardEnabled);
        assertEquals("google,applovin", c.rewardPlacements);
        assertEquals(0, adPrefs.getInt("FULLSCREEN_AD_POSITION", -1));
        assertEquals(0, adPrefs.getInt("REWARD_AD_POSITION", -1));
        assertEquals(0, adPrefs.getInt("FULLSCREEN_AD_PRIORITY", -1));
        // LoadPreload "1": after the reset the preload took MainSeq's first entry (google) and loaded it
        assertEquals(1, adPrefs.getInt("ADVANCE_FULL_AD_POSITION", -1));
        assertNotNull(AdPreloader.interstitialAd);
    }

    @Test
    public void skipsTipsWhenDoneOrSwitchedOff() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("TipsScreeShow", 0).edit().putString("show", "Done").commit();
        // A response carrying only Priority, TipsScreen and LoadPreload; the Done mark set just
        // before sends the splash past the tips screen.
        host.put("AdsResponse.txt", "{\"Priority\":3,\"TipsScreen\":\"on\",\"LoadPreload\":\"1\"}");
        assertEquals(App_Start_Activity.class.getName(), launch().getComponent().getClassName());
        // Priority 3 becomes the config's count, while FULLSCREEN_AD_PRIORITY ends at 1, not 3.
        assertEquals(3, FullScreenAds.config.priorityCount);
        assertEquals(1, adPrefs.getInt("FULLSCREEN_AD_PRIORITY", -1));

        RuntimeEnvironment.getApplication().getSharedPreferences("TipsScreeShow", 0).edit().clear().commit();
        // TipsScreen off skips the tips even with the Done mark cleared. LoadPreload 0 leaves the
        // seeded preload position of 4 reset to 0 with no interstitial loaded.
        host.put("AdsResponse.txt", "{\"Priority\":0,\"TipsScreen\":\"off\",\"MainSeq\":\"google\",\"GoogleInterstitialID\":\"gi\",\"LoadPreload\":\"0\"}");
        assertEquals(App_Start_Activity.class.getName(), launch().getComponent().getClassName());
        assertEquals(0, adPrefs.getInt("ADVANCE_FULL_AD_POSITION", -1));
        assertNull(AdPreloader.interstitialAd);
    }

    @Test
    public void failedOrMalformedFetchKeepsOldConfigAndStillMovesOn() throws Exception {
        EdgeSplashActivity.ADS_CONFIG_URL = host.url("missing.txt");
        assertEquals(App_Start_Activity.class.getName(), launch().getComponent().getClassName());
        // A failed request applies nothing, so the null config stays null.
        assertNull(FullScreenAds.config);
        EdgeSplashActivity.ADS_CONFIG_URL = host.url("AdsResponse.txt");
        AdConfig old = new AdConfig();
        old.tipsSwitch = "off";
        FullScreenAds.config = old;
        // Truncated JSON cannot be parsed, so the config object set just before must survive.
        host.put("AdsResponse.txt", "{\"Priority\":0,");
        assertEquals(App_Start_Activity.class.getName(), launch().getComponent().getClassName());
        assertSame(old, FullScreenAds.config);
        // 3 is the seeded value, so positions are only reset when the parse succeeds.
        assertEquals(3, adPrefs.getInt("FULLSCREEN_AD_POSITION", -1));
    }
}
