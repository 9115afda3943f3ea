/*
 * Each click passes the main activity to AppHelper.rateApp. The listener keeps no state beyond
 * that activity reference.
 */
package app.ui.listeners;

import android.view.View;

import app.theme.AppHelper;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

public class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.rateApp(activity);
    }
}
