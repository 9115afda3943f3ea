/*
 * Keeps one interstitial preloaded from Google, AppLovin or Unity. It picks the network by
 * rotating through the config's comma-separated fullscreen order and stores the next position in
 * shared preferences. loadPreloadAd starts each load, and the per-network callbacks either store
 * the loaded ad in the static fields or set unityLoaded. When a preloaded Unity or AppLovin ad
 * closes or fails to show, its listener clears or destroys that ad and calls loadPreloadAd for the
 * next network. It then hands the static activity and pendingIntent to FullScreenAds.startIntent,
 * so both statics must hold values before a preloaded ad is shown.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.util.AdHelper;

/**
 * All state is static, so a single preload cycle is shared by every caller.
 */
public class AdPreloader {
    /**
     * Set by PreloadGoogleLoadCallback when a Google preload finishes; a failed load leaves the
     * previous value in place.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Replaced by a new instance on each AppLovin preload; PreloadApplovinListener destroys it
     * once it is hidden or fails to display.
     */
    public static MaxInterstitialAd applovinInterstitial;
    /**
     * True once PreloadUnityLoadListener reports a load. It is cleared when the ad finishes, when
     * it fails to show, or when the SDK finishes initializing. While it is true, the Unity branch
     * skips a new load.
     */
    public static boolean unityLoaded;
    /**
     * Read by the show listeners both for the next preload and for startIntent.
     */
    public static Activity activity;
    /**
     * Intent handed to FullScreenAds.startIntent after a preloaded Unity or AppLovin ad ends.
     */
    public static Intent pendingIntent;

    /**
     * Show listener for the preloaded Unity ad. When a show ends or fails, it starts the next
     * preload and then the pending intent.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // The configured placement passes in any completion state. Other placements pass only
            // when skipped or completed.
            if (placementId.equals(FullScreenAds.config.unityInterstitialId) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                // Cleared before the preload call; otherwise the Unity branch would still see the
                // flag set and skip loading a fresh ad.
                AdPreloader.unityLoaded = false;
                AdPreloader.loadPreloadAd(activity);
                // The next preload is only started, not awaited, so the intent follows straight
                // away.
                FullScreenAds.startIntent(AdPreloader.activity, AdPreloader.pendingIntent);
            }
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("PreloadAdMethod", "onUnityAdsShowFailure: ");
            // A failed show gives up the loaded ad and moves on, just as a finished one does.
            AdPreloader.unityLoaded = false;
            AdPreloader.loadPreloadAd(activity);
            FullScreenAds.startIntent(AdPreloader.activity, AdPreloader.pendingIntent);
        }
    };

    /**
     * Starts a preload for the next network in the comma-separated load order, moving one position
     * per call. It does nothing when the config or load order is missing or blank, or when
     * loadPreload is not exactly "1".
     */
    public static void loadPreloadAd(Activity activity) {
        // A missing config, a blank order such as "  ", or any loadPreload other than "1" ends the
        // call before any preference is written.
        if (FullScreenAds.config != null && FullScreenAds.config.fullscreenOrder != null && FullScreenAds.config.fullscreenOrder.trim().length() > 0) {
            if (FullScreenAds.config.loadPreload != null && FullScreenAds.config.loadPreload.equals("1")) {

                String currentLoadOrder = "";
                if (FullScreenAds.config != null && FullScreenAds.config.fullscreenOrder != null) {
                    String loadOrder = FullScreenAds.config.fullscreenOrder.toLowerCase();
                    if (loadOrder != null && !loadOrder.equals("")) {
                        // split drops trailing empty strings, so "google,applovin," gives two
                        // entries. An inner blank, as in "google, ,unity", stays as an entry that
                        // trims to an empty name.
                        String[] orderArray = loadOrder.split(",");
                        if (orderArray != null && orderArray.length > 0) {
                            // Rotate through the configured networks, remembering the next position
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                            // Position defaults to 0 on the first run. Example with
                            // "google,applovin,unity": a stored 1 picks "applovin", then saves 1
                            // as the shown position and 2 as the next.
                            int position = sharedPreferences
                                    .getInt("ADVANCE_FULL_AD_POSITION", 0);
                            if (position < orderArray.length) {
                                currentLoadOrder = orderArray[position];
                                AdHelper.saveIntPref(activity, "SHOW_ADVANCE_LOAD_FULL_AD_POSITION", position);
                                AdHelper.saveIntPref(activity, "ADVANCE_FULL_AD_POSITION", position + 1);
                                currentLoadOrder = currentLoadOrder.toLowerCase().trim();

                            } else {
                                // Past the end, for example a stored 3 with three entries, it
                                // wraps to the first entry and saves 0 and 1, so the following
                                // call picks the second entry.
                                currentLoadOrder = orderArray[0];
                                AdHelper.saveIntPref(activity, "SHOW_ADVANCE_LOAD_FULL_AD_POSITION", 0);
                                AdHelper.saveIntPref(activity, "ADVANCE_FULL_AD_POSITION", 1);
                                currentLoadOrder = currentLoadOrder.toLowerCase().trim();
                            }
                        }
                    }
                }


                // Google matches by substring, the others only by exact name after trimming and
                // lowercasing. An empty or unknown name loads nothing, but the position has still
                // advanced.
                if (currentLoadOrder.contains("google")) {
                    if (FullScreenAds.config.googleInterstitialId != null && FullScreenAds.config.googleInterstitialId.trim().length() > 0) {
                        Log.e("PreloadAdMethod", "loadPreloadGoogle: ");
                        // The loaded ad comes back through PreloadGoogleLoadCallback, which stores
                        // it in interstitialAd.
                        InterstitialAd.load(activity, FullScreenAds.config.googleInterstitialId, new AdRequest.Builder().build(), new PreloadGoogleLoadCallback(activity));
                    } else {
                        Log.e("PreloadAdMethod", "ID Issue Google:" + 2541 + " ");
                    }
                } else if (currentLoadOrder.equals("applovin")) {
                    if (FullScreenAds.config.applovinInterstitialId != null && FullScreenAds.config.applovinInterstitialId.trim().length() > 0) {
                        Log.e("TAG", "loadPreloadApplovin: ");
                        // Each AppLovin preload overwrites the static field with a new instance.
                        applovinInterstitial = new MaxInterstitialAd(FullScreenAds.config.applovinInterstitialId, activity);
                        applovinInterstitial.setListener(new PreloadApplovinListener(activity));
                        applovinInterstitial.loadAd();
                    } else {
                        Log.e("TAG", "ID Issue Applovin: " + 2548);
                    }

                } else if (currentLoadOrder.equals("unity")) {
                    if (FullScreenAds.config.unityInterstitialId != null && FullScreenAds.config.unityInterstitialId.trim().length() > 0) {
                        if (UnityAds.isInitialized()) {
                            // An ad that is already loaded and not yet shown is kept; no second
                            // load is requested.
                            if (!AdPreloader.unityLoaded) {
                                AdPreloader.unityLoaded = false;
                                UnityAds.load(FullScreenAds.config.unityInterstitialId, new PreloadUnityLoadListener());
                            }
                        } else {
                            // Until the SDK is initialized, the load is left to
                            // PreloadUnityInitListener, which starts it once initialization
                            // completes.
                            UnityAds.initialize(activity, FullScreenAds.config.unityGameId, false, new PreloadUnityInitListener());
                        }
                    } else {
                        Log.e("PreloadAdMethod", "ID Issue Unity: " + 2596);
                    }
                }
            } else {
                Log.e("PreloadAdMethod", "Normal Preload Ad : Off ");
            }
        }
    }

}
