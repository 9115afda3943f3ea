/*
 * Handles one AppLovin interstitial in the dialog waterfall. A load shows the ad unless
 * rewardLoaded is already set, and a closed ad leads to FullScreenAds.startIntent. A load or
 * display failure cancels the timer and calls AdWaterfall.loadWaterfall with the stored activity,
 * intent and adUnitId, so the next network can try.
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

public class DialogApplovinListener implements MaxAdListener {

    public final MaxInterstitialAd interstitial;
    public final Activity activity;
    public final Intent intent;
    /**
     * Key passed to AdWaterfall on both failure paths.
     */
    public final String adUnitId;

    public DialogApplovinListener(MaxInterstitialAd interstitial, Activity activity, Intent intent, String adUnitId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.intent = intent;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown
        Log.e("TAG", "onAdLoaded Apploin:loadApplovin ");
        AdHelper.cancelTimer();

        AdHelper.dismissWaitDialog();
        // A set rewardLoaded means a timer has already started the intent, so the ad is not shown.
        if (! AdHelper.rewardLoaded)
            interstitial.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.e("LoadDialogAd", "onAdLoadFailed: "+error.getMessage());

        // The wait dialog stays open on failure, because the waterfall carries on behind it; only
        // a successful load dismisses it here.
        AdHelper.cancelTimer();

        // Uses the field rather than the same-named parameter: FullScreenAds constructs this
        // listener with the provider name, which the waterfall pairs are keyed by.
        AdWaterfall.loadWaterfall(activity, intent, this.adUnitId);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdClicked(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        interstitial.destroy();
        FullScreenAds.startIntent(activity, intent);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        AdHelper.cancelTimer();
        // No parameter shadows adUnitId in this method, so this is also the field.
        AdWaterfall.loadWaterfall(activity, intent, adUnitId);

    }
}
