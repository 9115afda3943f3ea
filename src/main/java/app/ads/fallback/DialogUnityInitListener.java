/*
 * Initialization listener for the Unity step of the dialog waterfall. When the SDK is ready, it
 * loads the placement from the config, not adUnitId, with a DialogUnityLoadListener. It passes on
 * the activity, intent and adUnitId the waterfall needs if that load fails.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public  class DialogUnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final Intent intent;
    public final String adUnitId;

    public DialogUnityInitListener(Activity activity, Intent intent, String adUnitId) {
        this.activity = activity;
        this.intent = intent;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onInitializationComplete() {
        Log.e("LoadDialogAd", "onInitializationComplete:UnityAds");
        UnityAds.load(FullScreenAds.config.unityInterstitialId, new DialogUnityLoadListener(activity, intent, adUnitId));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // Failure only logs; the waterfall is not advanced from here.
        Log.e("LoadDialogAd", "onInitializationFailed:UnityAds");
    }
}
