// Stand-in for the AppLovin MAX SDK class of this name: no network, see README.
// getInstance returns a new object each call. Ready from a successful load until shown.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void loadAd() {
        boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        // Any non-blank id loads here; the MAX SDK fetches an ad online and may fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank) {
                listener.onAdLoadFailed(adUnitId, new MaxError(1, "Ad unit id is blank"));
            } else {
                ready = true;
                listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public void showAd() {
        if (ready) {
            ready = false;
            MaxAd ad = new MaxAd();
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdDisplayed(ad);
                listener.onRewardedVideoStarted(ad);
                listener.onRewardedVideoCompleted(ad);
                listener.onUserRewarded(ad, new MaxReward());
                listener.onAdHidden(ad);
            });
        }
    }
}
