/*
 * Timeout for the Unity dialog load. It carries no activity or intent of its own and uses
 * DialogUnityShowHolder's static pair instead.
 */
package app.ads.fallback;

import android.os.CountDownTimer;
import android.util.Log;

import app.ads.util.AdHelper;

public class DialogTimerUnity extends CountDownTimer {


    public DialogTimerUnity(long startTime, long interval) {
        super(startTime, interval);

    }

    @Override
    public void onTick(long l) {
        Log.e("LoadDialogAd", "onTick: " + (l / 1000));
    }

    @Override
    public void onFinish() {
        AdHelper.dismissWaitDialog();
        AdHelper.cancelTimer();
        // A cleared rewardPending means the load listener has already taken over, so the timer
        // stops here.
        if (! AdHelper.rewardPending)
            return;
        // Set before the hand-off, so a late load callback does not show the ad.
        AdHelper.rewardLoaded = true;
        FullScreenAds.startIntent(DialogUnityShowHolder.activity, DialogUnityShowHolder.intent);
    }
}
