/*
 * Selects a border theme on tap and moves on through AppUtils.dispatchNavigation. Row 0 can always
 * be selected, and other rows only once their JPEG exists. A selection stores the position under
 * SELECTED_BORDER_KEY in MainActivity's preferences, rebinds every row so the select icon moves,
 * sets AppHelper.TAG by adapter type and then dispatches with the host activity.
 */
package app.wallpaper.adapter;

import android.view.View;

import app.theme.AppHelper;

import app.support.AppUtils;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.SeeAllThemeActivity;

import java.io.File;

public class ThemeSelectClickListener implements View.OnClickListener {
    public final EdgeColorAdapter adapter;
    public final int position;

    public ThemeSelectClickListener(EdgeColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same <image directory>/<app_name>/<label>.jpeg path that DownloadClickListener writes.
        File themeFile = new File(
                adapter.getImageDirectory(adapter.activity).getAbsolutePath()
                        + File.separator + adapter.activity.getResources().getString(R.string.app_name) + File.separator +
                        adapter.items.get(position).label+".jpeg");
        if (position == 0) {
            // apply updates the in-memory preferences at once, so the rebind from
            // notifyDataSetChanged already reads the new position.
            MainActivity.sharedPreferences.edit().putInt(AppHelper.SELECTED_BORDER_KEY, position).apply();
            adapter.notifyDataSetChanged();
            if (adapter.type.equals("main")) {
                // A "main" adapter must be hosted by MainActivity and any other by
                // SeeAllThemeActivity; otherwise these casts throw ClassCastException.
                MainActivity mainActivity = (MainActivity)adapter.activity;
                AppHelper.TAG = "EdgeColorPreviewActivity";
                AppUtils.dispatchNavigation((mainActivity));
            }
            else {
                SeeAllThemeActivity themeActivity = (SeeAllThemeActivity) adapter.activity;
                AppHelper.TAG = "EdgeColorPreviewActivity2";
                AppUtils.dispatchNavigation((themeActivity));
            }
        }
        else if (themeFile.exists()){
            // Reached only when the saved file exists; other rows without a file ignore the tap.
            MainActivity.sharedPreferences.edit().putInt(AppHelper.SELECTED_BORDER_KEY, position).apply();
            adapter.notifyDataSetChanged();
            if (adapter.type.equals("main")) {
                MainActivity mainActivity = (MainActivity)adapter.activity;
                AppHelper.TAG = "EdgeColorPreviewActivity";
                AppUtils.dispatchNavigation((mainActivity));
            }
            else {
                SeeAllThemeActivity themeActivity = (SeeAllThemeActivity) adapter.activity;
                AppHelper.TAG = "EdgeColorPreviewActivity2";
                AppUtils.dispatchNavigation((themeActivity));
            }
        }
    }
}
