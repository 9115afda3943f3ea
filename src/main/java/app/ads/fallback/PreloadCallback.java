/*
 * Callback for a preloaded Google interstitial. When the ad is dismissed it clears
 * AdPreloader.interstitialAd, starts the next preload, and opens the pending intent that
 * showFullscreen stored in AdPreloader. A failure to show only calls the base handler.
 */
package app.ads.fallback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class PreloadCallback extends FullScreenContentCallback {
    public final PreloadGoogleLoadCallback holder;

    public PreloadCallback(PreloadGoogleLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("PreloadAdMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Cleared first so that showFullscreen cannot reuse an ad that has already been shown,
        // while the next one loads.
        AdPreloader.interstitialAd = null;
        AdPreloader.loadPreloadAd(holder.activity);
        // Uses the activity and intent that showFullscreen saved in AdPreloader, not the holder's
        // activity.
        FullScreenAds.startIntent(AdPreloader.activity, AdPreloader.pendingIntent);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("PreloadAdMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}
