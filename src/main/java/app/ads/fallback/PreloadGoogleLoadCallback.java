/*
 * Stores a preloaded Google interstitial in AdPreloader.interstitialAd and attaches a
 * PreloadCallback built from itself.
 */
package app.ads.fallback;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class PreloadGoogleLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public PreloadGoogleLoadCallback(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdPreloader.interstitialAd = ad;
        // The callback is attached at load time, before anything shows the stored ad.
        AdPreloader.interstitialAd.setFullScreenContentCallback(new PreloadCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load is only logged; interstitialAd keeps whatever it held before.
        Log.e("PreloadAdMethod", "onAdFailedToLoad: ");
    }
}
