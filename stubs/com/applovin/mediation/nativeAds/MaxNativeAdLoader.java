// Stand-in for the AppLovin MAX SDK class of this name: no network, see README.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener = new MaxNativeAdListener() { };

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(1, "Ad unit id is blank"));
            } else {
                // An empty view for any non-blank id; the SDK fetches real ads.
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
            }
        });
    }

    // A loaded ad holds nothing, so there is nothing to release.
    public void destroy(MaxAd ad) { }
}
