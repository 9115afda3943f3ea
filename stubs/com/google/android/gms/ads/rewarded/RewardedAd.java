// Stand-in for the Google Mobile Ads SDK class of this name: no network, see README.
// Serves both APIs: old (constructor, loadAd, isLoaded, show with RewardedAdCallback, shows only
// when loaded) and new (static load, show with OnUserEarnedRewardListener).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() { };
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new RewardedAd(context, adUnitId).loadAd(request, callback);
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback loadCallback) {
        boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        post(() -> {
            if (blank) {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                loaded = true;
                loadCallback.onAdLoaded(this);
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Shows and rewards on every call, loaded or not. A real ad shows only once.
        loaded = false;
        post(() -> {
            callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem());
            callback.onAdDismissedFullScreenContent();
        });
    }

    public void show(Activity activity, RewardedAdCallback rewardedCallback) {
        if (loaded) {
            loaded = false;
            post(() -> rewardedCallback.onUserEarnedReward(new RewardItem()));
        }
    }

    private static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
