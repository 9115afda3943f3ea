/*
 * Reports the result of a Unity preload back to AdPreloader through its unityLoaded flag.
 */
package app.ads.fallback;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class PreloadUnityLoadListener implements IUnityAdsLoadListener {


    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.e("PreloadAdMethod", "onUnityAdsAdLoaded() called with: placementId = [" + placementId + "]");
        // Set for any placementId. While it is true, loadPreloadAd skips requesting another Unity
        // load.
        AdPreloader.unityLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // Failure only logs, so unityLoaded stays false and a later loadPreloadAd can retry.
        Log.e("PreloadAdMethod", "onUnityAdsFailedToLoad() called with: placementId = [" + placementId + "], error = [" + error + "], message = [" + message + "]");
    }
}
