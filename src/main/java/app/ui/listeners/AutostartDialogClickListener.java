/*
 * Handles a click on the autostart prompt. It stores "autostart" as 1 in preferences, closes the
 * dialog, then opens the component named by the main activity's autostart package and activity
 * fields.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

public class AutostartDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public AutostartDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The preference write and dismiss run first, so both take effect even when starting the
        // component throws. The exception is then swallowed.
        try {
            this.activity.appPreferences.preferences.edit().putInt("autostart", 1).apply();
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this.activity.autostartPackage, this.activity.autostartActivity));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Do nothing here
        }
    }
}
