/*
 * Checks that a failed banner or native load hands the container to the network that nativeSeqFail
 * pairs with the placement, and that the container is hidden otherwise.
 */
package app.ads;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.fallback.BannerFallbackListener;
import app.ads.fallback.NativeAdFallbackListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FallbackListenersTest extends AdTestBase {

    @Test
    public void failedBannerOrNativeLoadHandsOnToTheNetworkNativeSeqFailPairs() {
        // Placement and network names match regardless of case and surrounding spaces: "exit"
        // finds " Exit-Google" and picks google.
        c.nativeSeqFail = "home-applovin, Exit-Google";
        c.googleNativeId = "g-native";
        c.appLovinNativeTemplateId = "a-native";
        FrameLayout box = new FrameLayout(activity);

        new BannerFallbackListener(box, activity, true, "home").onAdFailedToLoad(new LoadAdError());
        ShadowLooper.idleMainLooper();
        // The applovin path puts a native view into box.
        assertTrue(box.getChildAt(0) instanceof MaxNativeAdView);

        new NativeAdFallbackListener(null, box, activity, true, "exit").onNativeAdLoadFailed("a-native", new MaxError(1, "failed"));
        ShadowLooper.idleMainLooper();
        // The google path empties box before adding its AdView, so only one child remains.
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof AdView);

        // A fallback's own failure, or a placement with no pair, hides the container.
        new BannerFallbackListener(box, activity, false, "exit").onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, box.getVisibility());
        box.setVisibility(View.VISIBLE);
        // "settings" has no pair, so box is hidden even though fallback is allowed.
        new BannerFallbackListener(box, activity, true, "settings").onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, box.getVisibility());
    }
}
