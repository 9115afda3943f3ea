/*
 * Click listener bound to one main activity, which it holds in a final field and passes as the
 * context for the share action.
 */
package app.ui.listeners;

import android.view.View;

import app.theme.AppHelper;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

/**
 * Any click calls AppHelper.shareApp with the main activity.
 */
public class MainShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.shareApp(activity);
    }
}
