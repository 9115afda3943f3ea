package ads.adapter;

import ads.adapter.gms.RewardedLoader;
import ads.core.request.AdRequestInfo;

/**
 * The same load step as LoadInterstitialTask, for a rewarded ad.
 */
public class LoadRewardedTask extends LoadInterstitialTask {
    /**
     * Accepts only a RewardedLoader; the run step is inherited unchanged.
     */
    public LoadRewardedTask(MediationAdapter adapter, RewardedLoader loader, AdRequestInfo adRequestInfo) {
        super(adapter, loader, adRequestInfo);
    }
}
