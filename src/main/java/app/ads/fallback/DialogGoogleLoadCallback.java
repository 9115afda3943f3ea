/*
 * Load callback for a Google interstitial in the dialog waterfall. On load, it cancels the timer,
 * attaches a DialogGoogleContentCallback built from itself, and shows the ad unless rewardLoaded
 * is set. On failure, it cancels the timer and passes its activity, intent and adUnitId to
 * AdWaterfall.loadWaterfall.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.util.AdHelper;

public class DialogGoogleLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Intent intent;
    public final String adUnitId;

    public DialogGoogleLoadCallback(Activity activity, Intent intent, String adUnitId) {
        this.activity = activity;
        this.intent = intent;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The wait dialog stays open here; the content callback dismisses it when the ad ends.
        AdHelper.cancelTimer();
        // Attached before show, so dismissal and show failure reach a callback that knows the
        // intent.
        interstitialAd.setFullScreenContentCallback(new DialogGoogleContentCallback(this));
        if (!AdHelper.rewardLoaded)
            interstitialAd.show(activity);

    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdHelper.cancelTimer();
        AdWaterfall.loadWaterfall(activity, intent, adUnitId);
    }
}
