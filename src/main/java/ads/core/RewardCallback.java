package ads.core;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Events of a rewarded ad, as forwarded by RewardedHolder.
 */
public interface RewardCallback {
    /**
     * Load and reward are reported through separate methods.
     */
    void onAdLoaded();

    void onUserEarnedReward(RewardItem rewardItem);
}
