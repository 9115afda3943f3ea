/*
 * Completes a Unity preload that had to wait for SDK initialization by starting the load itself.
 */
package app.ads.fallback;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class PreloadUnityInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        Log.e("PreloadAdMethod", "onInitializationComplete:UnityAds");
        // Reset before loading, so the flag reflects only this new load.
        AdPreloader.unityLoaded = false;
        UnityAds.load(FullScreenAds.config.unityInterstitialId,new PreloadUnityLoadListener());

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // No retry on failure; the next loadPreloadAd call checks initialization again.
        Log.e("PreloadAdMethod", "onInitializationFailed:UnityAds");
    }
}
