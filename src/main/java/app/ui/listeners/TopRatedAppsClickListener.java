/*
 * Opens the top-rated apps screen from settings. It builds an intent for that activity and hands
 * it to FullScreenAds.showFullscreen instead of starting it directly.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.fallback.FullScreenAds;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.Activity_Settings;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.TopRatedApps;

public class TopRatedAppsClickListener implements  View.OnClickListener {
    public final Activity_Settings settings;

    public TopRatedAppsClickListener(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // Without a network connection, as reported by FullScreenAds, the click does nothing.
        if (FullScreenAds.isNetworkAvailable(this.settings)) {
            Intent intent = new Intent(this.settings, TopRatedApps.class);
            FullScreenAds.showFullscreen(this.settings, intent);
        }
    }
}
