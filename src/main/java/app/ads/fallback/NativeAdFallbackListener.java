/*
 * Listener for AppLovin native ads. On load it destroys the native ad previously stored in
 * AppUtils.nativeAd using this loader, stores the new ad, and replaces the container's contents
 * with the new ad view, making the container visible. On a load failure it passes the container,
 * activity, flag and placement to AppUtils.showFallbackAd instead.
 */
package app.ads.fallback;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.AppUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdFallbackListener extends MaxNativeAdListener {

    public final MaxNativeAdLoader loader;
    public final Activity host;
    public final FrameLayout container;
    /**
     * Not read here, only forwarded to AppUtils.showFallbackAd on failure.
     */
    public final boolean flag;
    public final String placement;

    public NativeAdFallbackListener(MaxNativeAdLoader loader, FrameLayout container, Activity host, boolean flag, String placement) {
        this.loader = loader;
        this.container = container;
        this.host = host;
        this.flag = flag;
        this.placement = placement;
    }

    @Override
    public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {

        // AppUtils.nativeAd is one static slot for all listeners, so each load destroys the last
        // ad shown before keeping the new one.
        MaxAd previousAd = AppUtils.nativeAd;
        if (previousAd != null) {
            loader.destroy(previousAd);
        }

        // Save ad for cleanup.
        AppUtils.nativeAd = ad;

        // Add ad view to view.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // Old views are removed first so that the container holds only the newest ad view.
        container.addView(nativeAdView);

    }

    @Override
    public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        AppUtils.showFallbackAd(container, host, flag, placement);
    }

    @Override
    public void onNativeAdClicked(@NonNull MaxAd ad) {

    }
}
