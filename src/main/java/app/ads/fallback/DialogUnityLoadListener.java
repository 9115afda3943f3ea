/*
 * Load listener for the Unity step of the dialog flow. A load for the configured placement is
 * handled once, on the UI thread: it clears the timer and dialog and shows the ad with
 * DialogUnityShowHolder's activity and listener. A failed load cancels the timer and, if
 * rewardLoaded is still false, sets it and asks AdWaterfall for the next network.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import app.ads.util.AdHelper;

public class DialogUnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final Intent intent;
    /**
     * Forwarded to AdWaterfall, so it can pick the network after Unity.
     */
    public final String adUnitId;

    public DialogUnityLoadListener(Activity activity, Intent intent, String adUnitId) {
        this.activity = activity;
        this.intent = intent;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onUnityAdsAdLoaded(final String placementId) {
        Log.e("LoadDialogAd", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");
        // The work is posted to the UI thread, where the dialog is dismissed and the show call
        // runs.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Other placements are ignored. rewardPending acts as a one-shot guard: it is
                // cleared here, so DialogTimerUnity and repeat callbacks then do nothing.
                if (placementId.equals(FullScreenAds.config.unityInterstitialId)) {

                    if (!AdHelper.rewardPending)
                        return;

                    AdHelper.cancelTimer();
                    AdHelper.dismissWaitDialog();
                    AdHelper.rewardPending = false;
                    if (!AdHelper.rewardLoaded) {
                        // Uses the holder's static activity and show listener, not this instance's
                        // activity, so the holder must be filled before the load completes.
                        UnityAds.show(DialogUnityShowHolder.activity, placementId, DialogUnityShowHolder.showListener);
                    }

                }
            }
        });
    }


    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("LoadDialogAd", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
        AdHelper.cancelTimer();
        // A failure after a timeout, with rewardLoaded already true, stops here, and so does a
        // repeated failure once the flag is set below.
        if (!AdHelper.rewardLoaded) {
            AdHelper.rewardLoaded = true;
            AdWaterfall.loadWaterfall(activity, intent, adUnitId);
        }
    }
}
