/*
 * The ad it handles lives in AdPreloader.applovinInterstitial. On both exit paths, the shown ad is
 * destroyed and the next preload is started with this listener's activity. AdPreloader's static
 * activity and pendingIntent then go to FullScreenAds.startIntent.
 */
package app.ads.fallback;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listener for the preloaded AppLovin interstitial. Load success and load failure are only logged;
 * a hidden ad and a failed display both move on to the pending intent.
 */
public class PreloadApplovinListener implements MaxAdListener {
    /**
     * Used only to start the next preload; the intent is started with AdPreloader.activity
     * instead.
     */
    public final Activity activity;
    public PreloadApplovinListener(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e("TAG", "onAdLoaded: Applovin");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("TAG", "onAdLoadFailed: applovin");
        Log.e("TAG", "onAdLoadFailed: applovin"+error.getMessage());
        Log.e("TAG", "onAdLoadFailed: applovin"+error.getCode());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Destroy comes first, because loadPreloadAd may put a new instance in the same static
        // field, after which the shown ad could no longer be reached.
        AdPreloader.applovinInterstitial.destroy();
        AdPreloader.loadPreloadAd(activity);
        FullScreenAds.startIntent(AdPreloader.activity, AdPreloader.pendingIntent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdPreloader.applovinInterstitial.destroy();
        // The same order is kept on a failed display: destroy, preload, then the intent.
        AdPreloader.loadPreloadAd(activity);
        FullScreenAds.startIntent(AdPreloader.activity, AdPreloader.pendingIntent);
    }
}
