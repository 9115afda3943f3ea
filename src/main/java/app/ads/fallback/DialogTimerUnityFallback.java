/*
 * Timeout for the fallback Unity load. It carries its own activity and intent rather than the
 * holder's statics, and starts the intent only while a load is still pending.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.util.AdHelper;

public class DialogTimerUnityFallback extends CountDownTimer {
    public final Activity activity;
    public final Intent intent;

    public DialogTimerUnityFallback(long startTime, long interval, Activity activity, Intent intent) {
        super(startTime, interval);
        this.activity = activity;
        this.intent = intent;
    }


    @Override
    public void onTick(long l) {
        Log.e("LoadDialogAd", "onTick: " + (l / 1000));
    }

    @Override
    public void onFinish() {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        // Returns once rewardPending is cleared, which is how a load that already arrived keeps
        // the timeout from also starting the intent.
        if (! AdHelper.rewardPending)
            return;
        // Set first, so later show checks see that the timeout has handled the intent.
        AdHelper.rewardLoaded = true;
        FullScreenAds.startIntent(activity, intent);
    }
}
