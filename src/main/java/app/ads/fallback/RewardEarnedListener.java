/*
 * Marks FullScreenAds.rewardEarned when Google grants a reward; GoogleFullScreenCallback reads the
 * flag when the ad is dismissed to report the result. The constructor argument is not kept.
 */
package app.ads.fallback;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardEarnedListener implements OnUserEarnedRewardListener {
    public RewardEarnedListener(RewardedAdLoadCallback rewardedLoadCallback) {

    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        FullScreenAds.rewardEarned = true;
    }
}
