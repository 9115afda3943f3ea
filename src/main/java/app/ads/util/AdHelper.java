/*
 * Static helpers shared by the ad flows: one wait dialog, a countdown timer, reward flags, an int
 * preference writer and a rotation over the configured reward networks. getNextRewardPlacement
 * reads an index kept in the "my_pref_av" preferences and advances it through saveIntPref, so each
 * call returns the next network in turn.
 */
package app.ads.util;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import app.ads.fallback.FullScreenAds;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

public class AdHelper
{

    /**
     * Only one dialog is tracked: showWaitDialog replaces it, and dismissWaitDialog closes it only
     * while it is showing.
     */
    public static Dialog waitDialog;

    public static boolean rewardPending, rewardLoaded;

    public static CountDownTimer countDownTimer;


    /**
     * Writes to the same "my_pref_av" file that getNextRewardPlacement reads; commit writes
     * synchronously, so the next read sees the new value.
     */
    public static void saveIntPref(Context mContext, String ref, int data)
    {
        SharedPreferences pref = mContext.getSharedPreferences("my_pref_av", MODE_PRIVATE);
        pref.edit().putInt(ref, data).commit();
    }



    public static void cancelTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            // Clearing the field makes a second cancelTimer call do nothing.
            countDownTimer = null;
        }
    }

    public static void dismissWaitDialog()
    {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }



    // Cycles through the comma-separated reward networks, storing the index of the next one.
    public static String getNextRewardPlacement(Activity mActivity)
    {
        String placement = "";
        if (FullScreenAds.config != null && FullScreenAds.config.rewardPlacements != null)
        {

            String network = FullScreenAds.config.rewardPlacements.toLowerCase();
            if (network == null || network.equals(""))
                return placement;
            // Entries keep their spaces until the trim on return. Example with "Google, unity": a
            // stored index of 1 returns "unity" and stores 2; the next call finds 2 out of range,
            // returns "google" and stores 1. A missing config or an empty list returns "" and
            // leaves the index unchanged.
            String[] str = network.split(",");
            if (str != null && str.length > 0)
            {
                SharedPreferences preferences = mActivity.getSharedPreferences("my_pref_av", MODE_PRIVATE);
                int position = preferences.getInt("REWARD_AD_POSITION", 0);
                if (position < str.length)
                {
                    placement = str[position];
                    saveIntPref(mActivity, "REWARD_AD_POSITION", position + 1);
                    return placement.toLowerCase().trim();
                } else
                {
                    placement = str[0];
                    saveIntPref(mActivity, "REWARD_AD_POSITION", 1);
                    return placement.toLowerCase().trim();
                }
            }

        }
        return placement;
    }


    public static void showWaitDialog(final Activity mActivity)
    {
        // The check runs on the caller's thread and the dialog is created on the UI thread. The
        // dialog is not cancelable, so back presses and outside touches do not close it;
        // dismissWaitDialog does.
        if (waitDialog == null || !waitDialog.isShowing())
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    waitDialog = new Dialog(mActivity);
                    // The transparent window background leaves only the ad_wait_dialog layout
                    // visible.
                    waitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    waitDialog.setContentView(R.layout.ad_wait_dialog);
                    waitDialog.setCancelable(false);
                    waitDialog.show();
                }
            });

    }



}
