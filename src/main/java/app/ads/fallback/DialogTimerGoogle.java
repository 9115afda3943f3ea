/*
 * Timeout for a Google load in the dialog waterfall. At the end of the countdown, it dismisses the
 * dialog, cancels the timer and starts the intent unless rewardLoaded is already set.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.util.AdHelper;

public class DialogTimerGoogle extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    public DialogTimerGoogle(long startTime, long interval, Activity activity, Intent intent) {
        super(startTime, interval);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long l) {
        // Logs the remaining time in whole seconds, for example 1500 ms as 1.
        Log.e("LoadDialogAd", "onTick: " + (l / 1000));
    }

    @Override
    public void onFinish() {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        if (!AdHelper.rewardLoaded) {
            FullScreenAds.startIntent(activity, intent);
            // Marks the wait as handled, so DialogGoogleLoadCallback skips showing an ad that
            // loads afterwards.
            AdHelper.rewardLoaded = true;

        }
    }
}
