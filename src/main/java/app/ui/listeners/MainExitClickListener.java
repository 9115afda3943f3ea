/*
 * A click calls finishAffinity, which closes the main activity and the activities beneath it in
 * its task that share its affinity.
 */
package app.ui.listeners;

import android.view.View;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

public class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
