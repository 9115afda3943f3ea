/*
 * Entry points that start an ad load by format: interstitials report through AdLoadCallback and
 * rewarded ads through RewardCallback.
 */
package ads.core;

import android.content.Context;

import ads.core.request.AdRequestInfo;

public interface AdLoader {
    void loadInterstitial(Context context, AdRequestInfo adRequestInfo, AdLoadCallback adLoadCallback);
    void loadRewarded(Context context,AdRequestInfo adRequestInfo, RewardCallback rewardCallback);
}
