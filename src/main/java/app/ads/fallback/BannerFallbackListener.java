/*
 * Google banner listener that, when a banner fails to load, passes the same container, activity,
 * fallback flag and placement to AppUtils.showFallbackAd. All other banner events keep the
 * AdListener defaults.
 */
package app.ads.fallback;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.support.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerFallbackListener extends AdListener {

    public final Activity activity;
    public final FrameLayout layout;
    public final String placement;
    /**
     * Not read here, only forwarded unchanged to AppUtils.showFallbackAd.
     */
    public final boolean useFallback;

    public BannerFallbackListener(FrameLayout layout, Activity activity, boolean useFallback, String placement) {

        this.layout = layout;
        this.activity = activity;
        this.useFallback = useFallback;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The base handler runs first, then the fallback is requested for the same container.
        super.onAdFailedToLoad(loadAdError);
        AppUtils.showFallbackAd(layout, activity, useFallback, placement);
    }
}
