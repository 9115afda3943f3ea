/*
 * Settings-screen counterpart of the main share listener. Each click passes the settings activity
 * to AppHelper.shareApp as its context.
 */
package app.ui.listeners;

import android.view.View;

import app.theme.AppHelper;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.Activity_Settings;

public class SettingsShareClickListener implements View.OnClickListener {
    public final Activity_Settings settings;

    public SettingsShareClickListener(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        AppHelper.shareApp(settings);
    }
}
