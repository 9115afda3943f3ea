package app.ui.listeners;

import android.view.View;

import app.theme.AppHelper;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

/**
 * Any click calls AppHelper.rateApp, the same action as the rate listener.
 */
public class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.rateApp(activity);
    }
}
