/*
 * Load callback for the last Google attempt in the dialog flow. The dialog and timer are cleared
 * either way. A loaded ad is shown with DialogGoogleDismissCallback attached, and a failure starts
 * the intent directly instead of trying another network.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.util.AdHelper;

public class DialogGoogleLoadFallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Intent intent;

    public DialogGoogleLoadFallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdHelper.cancelTimer();
        AdHelper.dismissWaitDialog();
        interstitialAd.setFullScreenContentCallback(new DialogGoogleDismissCallback(this));
        // A set rewardLoaded means a timer has already started the intent, so the ad is not shown.
        if (!AdHelper.rewardLoaded)
            interstitialAd.show(activity);

    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        FullScreenAds.startIntent(activity, intent);
    }
}
