/*
 * Gives an on-screen back control the same effect as the system back action by calling
 * onBackPressed on the see-all activity.
 */
package app.ui.listeners;

import android.view.View;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.SeeAllThemeActivity;

public class SeeAllBackClickListener implements View.OnClickListener {
    public final SeeAllThemeActivity activity;

    public SeeAllBackClickListener(SeeAllThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
