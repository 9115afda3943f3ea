/*
 * Timeout for the fallback AppLovin load. When time runs out, it clears the dialog and timer and
 * hands its own activity and intent to startIntent, once only.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.util.AdHelper;

public class DialogTimerApplovinFallback extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    public DialogTimerApplovinFallback(long startTime, long interval, Activity activity, Intent intent) {
        super(startTime, interval);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long l) {
        // Integer division drops the remainder, so 2999 ms logs 2.
        Log.e("LoadDialogAd", "onTick: " + (l / 1000));
    }

    @Override
    public void onFinish() {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();

        if (! AdHelper.rewardLoaded) {
            FullScreenAds.startIntent(activity, intent);
            // Once set, DialogApplovinFallbackListener.onAdLoaded no longer shows a late ad, and a
            // second finish skips the hand-off.
            AdHelper.rewardLoaded = true;
        }
    }
}
