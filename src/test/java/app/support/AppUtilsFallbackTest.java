package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdTestBase;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsFallbackTest extends AdTestBase {
    private FrameLayout box;

    @Before
    public void setUp() {
        c.nativeSeqFail = "google-applovin, Home-Google,exit-applovin";
        c.googleNativeId = "g-native";
        c.appLovinNativeTemplateId = "a-native";
        box = new FrameLayout(activity);
    }

    /** Runs the fallback for placement and returns the container's only view, or null. */
    private View fallback(boolean useFallback, String placement) {
        box.setVisibility(View.VISIBLE);
        box.removeAllViews();
        AppUtils.showFallbackAd(box, activity, useFallback, placement);
        // Bounded, so that a fallback that keeps falling back fails instead of hanging.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(box.getChildCount() <= 1);
        return box.getVisibility() == View.VISIBLE && box.getChildCount() == 1 ? box.getChildAt(0) : null;
    }

    @Test
    public void fallbackPutsTheNativeAdOrBannerThatNativeSeqFailPairsInTheContainer() {
        View nativeView = fallback(true, "exit");
        assertTrue(nativeView instanceof MaxNativeAdView);
        assertNotNull(AppUtils.nativeAd);

        assertTrue(fallback(true, "home") instanceof AdView);
    }

    @Test
    public void failedFallbackNoPairOrNoFallbackHidesTheContainer() {
        c.googleNativeId = " ";
        assertNull(fallback(true, "home"));
        assertEquals(View.GONE, box.getVisibility());

        c.appLovinNativeTemplateId = "";
        assertNull(fallback(true, "exit"));
        assertEquals(View.GONE, box.getVisibility());

        assertNull(fallback(true, "settings"));
        assertNull(fallback(false, "exit"));
        assertEquals(View.GONE, box.getVisibility());
    }
}
