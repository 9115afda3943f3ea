/*
 * Drives an AppLovin interstitial as the last step of the dialog flow. When the ad loads, the wait
 * timer and dialog are cleared and the ad is shown. A hidden ad, a failed load and a failed
 * display each end in FullScreenAds.startIntent with the stored activity and intent. Unlike
 * DialogApplovinListener, failures go straight to the intent instead of back into AdWaterfall.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.util.AdHelper;

public class DialogApplovinFallbackListener implements MaxAdListener {

    public final MaxInterstitialAd interstitial;
    public final Activity activity;
    public final Intent intent;

    public DialogApplovinFallbackListener(MaxInterstitialAd interstitialAd, Activity activity, Intent intent) {
        this.interstitial = interstitialAd;
        this.activity = activity;
        this.intent = intent;
    }



    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown
        Log.d("LoadDialogAd", "onAdLoaded Apploin: ");
        AdHelper.cancelTimer();
        AdHelper.dismissWaitDialog();
        // Skipped when rewardLoaded is already set, as a timer does once it has started the intent
        // itself, so the ad is not shown after that hand-off.
        if (! AdHelper.rewardLoaded)
        interstitial.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();

        FullScreenAds.startIntent(activity, intent);

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // The instance is destroyed before moving on and is not reused.
        interstitial.destroy();
        FullScreenAds.startIntent(activity, intent);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        FullScreenAds.startIntent(activity, intent);

    }
}
