/*
 * Receives full-screen events for an ad loaded by DialogGoogleLoadCallback and reads that
 * callback's activity and intent. The load path leaves the wait dialog open, so it is dismissed
 * here when the ad closes or fails to show, before FullScreenAds.startIntent is called.
 */
package app.ads.fallback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.util.AdHelper;

public class DialogGoogleContentCallback extends FullScreenContentCallback {
    /**
     * Source of the activity and intent used on both exit paths.
     */
    public final DialogGoogleLoadCallback loadCallback;

    public DialogGoogleContentCallback(DialogGoogleLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdHelper.dismissWaitDialog();
        FullScreenAds.startIntent(loadCallback.activity, loadCallback.intent);
    }



    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The load callback has already cancelled the timer, so a failed show moves on here.
        AdHelper.dismissWaitDialog();
        FullScreenAds.startIntent(loadCallback.activity, loadCallback.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing only logs; the flow continues when the ad is dismissed.
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}
