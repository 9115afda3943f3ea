package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Static activity and intent read by the Unity show listener and DialogTimerUnity. Both must
 * be set before a show or timeout uses them.
 */
public class DialogUnityShowHolder {
    public static Activity activity;
    public static Intent intent;
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // The configured placement passes in any completion state; others pass only when
            // skipped or completed.
            if (placementId.equals(FullScreenAds.config.unityInterstitialId) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))
                FullScreenAds.startIntent(activity, intent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // The wait dialog and timer are already cleared, so a failed show moves on here.
            FullScreenAds.startIntent(activity, intent);
        }
    };
}
