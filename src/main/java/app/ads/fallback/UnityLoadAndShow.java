/*
 * Load listener for AdWaterfall's Unity fallback interstitial. When the interstitial placement
 * loads while AdHelper.rewardPending is set, it cancels the timer, closes the dialog, clears the
 * flag so that later load events show nothing, and shows the ad unless rewardLoaded is set;
 * AdWaterfall.showListener then opens the intent. A load failure sets rewardLoaded, so no later
 * show happens, and opens the intent at once.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.ads.util.AdHelper;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

public class UnityLoadAndShow implements IUnityAdsLoadListener {

    public final Activity activity;
    public final Intent intent;

    public UnityLoadAndShow(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.e("LoadDialogAd", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");

        // Showing the ad and closing the dialog are done on the UI thread.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (placementId.equals(FullScreenAds.config.unityInterstitialId)) {

                    if (AdHelper.rewardPending) {
                        AdHelper.cancelTimer();
                        AdHelper.dismissWaitDialog();
                        AdHelper.rewardPending = false;

                        // rewardLoaded is set by a load failure, so a late load after that point
                        // does not show the ad.
                        if (!AdHelper.rewardLoaded) {
                            UnityAds.show(activity, placementId, AdWaterfall.showListener);
                        }

                    }
                }


            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("LoadDialogAd", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        // Setting this keeps a late load notification from showing the ad after navigation has
        // already happened.
        AdHelper.rewardLoaded = true;
        FullScreenAds.startIntent(activity, intent);
    }

}
