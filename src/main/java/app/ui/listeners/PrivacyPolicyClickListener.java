/*
 * Opens the privacy policy screen from settings. It builds an intent for that activity and hands
 * it to FullScreenAds.showFullscreen instead of starting it directly.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.fallback.FullScreenAds;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.Activity_Settings;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.PrivacyPolicyActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Activity_Settings settings;

    public PrivacyPolicyClickListener(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // When FullScreenAds reports no network, the click is ignored and nothing opens.
        if (FullScreenAds.isNetworkAvailable(this.settings)) {
            Intent intent = new Intent(this.settings, PrivacyPolicyActivity.class);
            FullScreenAds.showFullscreen(settings, intent);
        }
    }
}
