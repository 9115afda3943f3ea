/*
 * Loads and shows one Google Mobile Ads rewarded ad for a single request. The constructor binds a
 * RewardedAd to the request's ad unit id and wraps it, with the reward callback, in a
 * RewardedHolder. doLoad starts the load through the holder's load callback, and show passes the
 * holder's rewarded callback to the SDK.
 */
package ads.adapter.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.core.GmaAdError;
import ads.core.AdErrorHandler;
import ads.core.RewardCallback;
import ads.core.request.AdLoadListener;
import ads.core.request.AdRequestInfo;
import ads.adapter.store.AdConfigEntry;

/**
 * Rewarded counterpart of InterstitialLoader; RewardedHolder forwards its events.
 */
public class RewardedLoader extends GmsAdLoadBase {
    public RewardedAd rewardedAd;
    public RewardedHolder holder;

    public RewardedLoader(Context context, AdConfigEntry configEntry, AdRequestInfo adRequestInfo, AdErrorHandler errorHandler, RewardCallback rewardCallback) {
        super(context, adRequestInfo, configEntry, errorHandler);
        rewardedAd = new RewardedAd(context, adRequestInfo.adUnitId);
        holder = new RewardedHolder(rewardedAd, rewardCallback);
    }

    @Override
    public void show(Activity activity) {
        // Before the load has completed, or after it has failed, the show goes to errorHandler as
        // an error and never reaches the SDK.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show(activity, holder.rewardedCallback);
        } else {
            errorHandler.handleError(GmaAdError.notLoadedShowError(adRequestInfo));
        }
    }

    @Override
    public void doLoad(AdLoadListener adLoadListener, AdRequest request) {
        rewardedAd.loadAd(request, holder.loadCallback);
    }
}
