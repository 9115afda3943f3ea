package app.ads.fallback;

import android.util.Log;

import app.ads.util.AdHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Full-screen callback for Google rewarded ads; the constructor argument is not kept. The result
 * is reported when the ad is dismissed or fails to show.
 */
public class GoogleFullScreenCallback extends FullScreenContentCallback {
    public GoogleFullScreenCallback(RewardedAdLoadCallback rewardedLoadCallback) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("Cannot invoke method length() on null object", "Ad was dismissed.");
        AdHelper.dismissWaitDialog();
        // RewardEarnedListener sets rewardEarned while the ad is shown, so it is read only at
        // dismissal.
        if (FullScreenAds.rewardEarned) {
            FullScreenAds.resultCallback.onResult(true);
        } else {
            FullScreenAds.resultCallback.onResult(false);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("Cannot invoke method length() on null object", "Ad failed to show.");
        FullScreenAds.rewardEarned = false;
        AdHelper.dismissWaitDialog();
        FullScreenAds.resultCallback.onResult(false);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("Cannot invoke method length() on null object", "Ad was shown.");
    }
}
