/*
 * Initialization listener for the fallback Unity path. Once the SDK is ready, it loads the
 * configured interstitial placement with a UnityLoadAndShow that holds the same activity and
 * intent.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class DialogUnityInitFallback implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final Intent intent;

    public DialogUnityInitFallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }


    @Override
    public void onInitializationComplete() {
        Log.e("LoadDialogAd", "onInitializationComplete:UnityAds");
        // The placement comes from the config, read when initialization completes, not when this
        // listener is built.
        UnityAds.load(FullScreenAds.config.unityInterstitialId, new UnityLoadAndShow(activity, intent));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // Failure is only logged; this listener starts no load and no intent.
        Log.e("LoadDialogAd", "onInitializationFailed:UnityAds");
    }
}
