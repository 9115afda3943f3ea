/*
 * Starts interstitial and rewarded loads for the AdLoader interface through Google Mobile Ads
 * loaders. Each call looks up the placement's AdConfigEntry in the AdStoreMap, builds a loader
 * bound to the caller's callback, and wraps it in a task posted with Utilities.runOnUiThread. The
 * constructor must run first because it creates the map that both load methods read.
 */
package ads.adapter;

import android.content.Context;

import ads.core.AdAdapter;
import ads.core.AdErrorHandler;
import ads.core.AdLoadCallback;
import ads.core.AdLoader;
import ads.core.RewardCallback;
import ads.core.request.AdRequestInfo;
import ads.adapter.gms.InterstitialLoader;
import ads.adapter.gms.RewardedLoader;
import ads.adapter.store.AdConfigEntry;
import ads.adapter.store.AdStore;
import ads.adapter.store.AdStoreMap;

import com.unity3d.services.core.misc.Utilities;

public class MediationAdapter extends AdAdapter implements AdLoader {
    /**
     * Keyed by placement id and read by both load methods; the same map is passed to the AdStore
     * built in the constructor.
     */
    public AdStoreMap store;
    public MediationAdapter(AdErrorHandler errorHandler){
        super(errorHandler);
        store = new AdStoreMap();
        adStore = new AdStore(store);
    }
    @Override
    public void loadInterstitial(Context context, AdRequestInfo adRequestInfo, AdLoadCallback adLoadCallback) {
        // A placement with no entry gives null here; GmsAdLoadBase.loadAd turns that null into a
        // missing-query-info error instead of loading.
        AdConfigEntry configEntry = store.entries.get(adRequestInfo.placementId);
        InterstitialLoader loader = new InterstitialLoader(context,
                configEntry,
                adRequestInfo,
                errorHandler,
                adLoadCallback);
        // The load runs through Utilities.runOnUiThread rather than inside this call.
        Utilities.runOnUiThread(new LoadInterstitialTask(this,loader,adRequestInfo) );
    }

    @Override
    public void loadRewarded(Context context, AdRequestInfo adRequestInfo, RewardCallback rewardCallback) {

        AdConfigEntry configEntry = store.entries.get(adRequestInfo.placementId);
        RewardedLoader loader = new RewardedLoader(context,
                configEntry,
                adRequestInfo,
                errorHandler,
                rewardCallback);
        // Rewarded results go to rewardCallback instead of an AdLoadCallback; otherwise the flow
        // matches loadInterstitial.
        Utilities.runOnUiThread(new LoadRewardedTask(this,loader,adRequestInfo) );

    }
}
