/*
 * Passes Google Mobile Ads rewarded-ad callbacks on to the app's RewardCallback, covering load
 * completion and earned rewards.
 */
package ads.adapter.gms;

import ads.core.RewardCallback;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds one load callback and one reward callback, both created in the constructor; they
 * forward to the RewardCallback.
 */
public class RewardedHolder {
    public RewardedAdLoadCallback loadCallback;
    public RewardedAdCallback rewardedCallback;

    public RewardedHolder(RewardedAd rewardedAd, RewardCallback rewardCallback){
        loadCallback = new RewardedAdLoadCallback(){
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Only the load event reaches rewardCallback; the RewardedAd object passed here is
                // not forwarded.
                rewardCallback.onAdLoaded();
            }
        };
        rewardedCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // The RewardItem is handed over unchanged.
                rewardCallback.onUserEarnedReward(rewardItem);
            }
        };
    }
}
