/*
 * Load listener for Unity rewarded ads. When the rewarded placement loads, it closes the wait
 * dialog and shows the ad with FullScreenAds.showListener, which reports the outcome; loads of
 * other placements are ignored. A load failure closes the dialog and reports false through
 * resultCallback.
 */
package app.ads.fallback;

import android.app.Activity;

import app.ads.util.AdHelper;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

public class UnityRewardedLoadListener implements IUnityAdsLoadListener {

    public final Activity activity;

    public UnityRewardedLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only the rewarded placement is shown, so a load event for the interstitial
                // cannot trigger a rewarded show.
                if(placementId.equals(FullScreenAds.config.unityRewardedId)){
                    AdHelper.dismissWaitDialog();
                    UnityAds.show(activity, placementId, FullScreenAds.showListener);
                }

            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        AdHelper.dismissWaitDialog();
        FullScreenAds.resultCallback.onResult(false);
    }

}
