/*
 * Loads a fallback interstitial when a provider is asked for by name. It looks up that name in the
 * comma-separated "name-fallback" pairs of FullScreenAds.config.waterfallOrder and loads an ad
 * from the fallback provider (Google, AppLovin or Unity), starting a 30-second countdown timer in
 * AdHelper beside the load. When no pair matches or the fallback's ad id is blank, it dismisses
 * the wait dialog and opens the intent at once. The activity and intent are kept in static fields
 * so that showListener can open the intent after a Unity ad ends, and each call overwrites them.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Intent;

import app.ads.util.AdHelper;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class AdWaterfall {
    /**
     * Shared with showListener, which has no other way to reach the activity; holds whatever the
     * latest loadWaterfall call stored.
     */
    public static Activity activity;
    /**
     * Target opened by showListener once a Unity fallback ad ends or fails; a later call replaces
     * it even if an earlier ad is still showing.
     */
    public static Intent intent;

    /**
     * firstAdtype must be non-null because it is lowercased without a check; the intent may be
     * null, in which case FullScreenAds.startIntent opens nothing.
     */
    public static void loadWaterfall(final Activity activity, final Intent intent, String firstAdtype) {

        AdWaterfall.activity = activity;
        AdWaterfall.intent = intent;

        // Stays empty when there is no order, no pair matches, or a matched pair has a null value,
        // and an empty name ends in the final else branch.
        String adType = "";
        String providerNames = (FullScreenAds.config != null && FullScreenAds.config.waterfallOrder != null) ? FullScreenAds.config.waterfallOrder : null;
        if (providerNames != null && !providerNames.equals("")) {
            String[] ads = providerNames.split(",");
            if (ads != null) {
                for (int k = 0; k < ads.length; k++) {
                    String pair = ads[k];
                    // Entries shorter than two characters after trimming cannot hold a
                    // "name-fallback" pair and are skipped.
                    if (pair != null && pair.trim().length() > 1) {
                        // Only the first two parts are used, so "google-applovin-unity" maps
                        // google to applovin and ignores the rest; entries without a dash are
                        // skipped.
                        String[] adValues = pair.split("-");
                        if (adValues != null && adValues.length > 1) {
                            String adNameInToken = adValues[0];
                            String adValue = adValues[1];

                            // Matching ignores case and surrounding spaces. For example, with the
                            // order "Google-unity, applovin-google" and firstAdtype "google", the
                            // first pair matches and adType becomes "unity".
                            if (adNameInToken.toLowerCase().trim().toLowerCase().equals(firstAdtype
                                    .toLowerCase().trim())) {
                                if (adValue != null) {
                                    adType = adValue.toLowerCase().trim();
                                }
                                // The first matching pair wins, so a provider listed twice uses
                                // its earlier fallback.
                                break;
                            }

                        }
                    }
                }

            }
        }

        if (adType != null) {
            // Google is chosen by substring, so any value containing "google" picks it, while the
            // other providers need an exact name.
            if (adType.contains("google")) {
                if (FullScreenAds.config.googleInterstitialId != null && FullScreenAds.config.googleInterstitialId.trim().length() > 0) {
                    AdHelper.rewardLoaded = false;
                    // Any running countdown is cancelled before its reference is replaced, so only
                    // this load's timer is held in AdHelper.
                    AdHelper.cancelTimer();
                    // The timer ticks each second for 30 seconds, and it gets the same activity
                    // and intent as the load callback.
                    AdHelper.countDownTimer = new DialogTimerGoogleFallback(30000, 1000, activity, intent).start();
                    String adUnitId = FullScreenAds.config.googleInterstitialId;
                    InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new DialogGoogleLoadFallback(activity, intent));
                } else {
                    AdHelper.dismissWaitDialog();
                    FullScreenAds.startIntent(activity, intent);
                }
            } else if (adType.equals("applovin")) {
                if (FullScreenAds.config.applovinInterstitialId != null && FullScreenAds.config.applovinInterstitialId.trim().length() > 0) {
                    AdHelper.rewardLoaded = false;
                    AdHelper.cancelTimer();
                    AdHelper.countDownTimer = new DialogTimerApplovinFallback(30000, 1000, activity, intent).start();
                    MaxInterstitialAd interstitialAd = new MaxInterstitialAd(FullScreenAds.config.applovinInterstitialId, activity);
                    interstitialAd.setListener(new DialogApplovinFallbackListener(interstitialAd, activity, intent));
                    interstitialAd.loadAd();
                } else {
                    AdHelper.dismissWaitDialog();
                    FullScreenAds.startIntent(activity, intent);
                }
            } else if (adType.equals("unity")) {
                if (FullScreenAds.config.unityInterstitialId != null && FullScreenAds.config.unityInterstitialId.trim().length() > 0) {

                    // UnityLoadAndShow shows the ad only while this flag is set, and it clears the
                    // flag when it shows.
                    AdHelper.rewardPending = true;

                    if (FullScreenAds.config.unityInterstitialId != null && FullScreenAds.config.unityInterstitialId.trim().length() > 0) {
                        // Unlike the Google and AppLovin branches, the Unity path raises the wait
                        // dialog itself before loading.
                        AdHelper.showWaitDialog(activity);
                        AdHelper.rewardLoaded = false;
                        AdHelper.cancelTimer();

                        // When Unity is not yet initialized, no timer is started here;
                        // DialogUnityInitFallback receives the activity and intent instead. The
                        // false argument turns off Unity test mode.
                        if (UnityAds.isInitialized()) {
                            AdHelper.countDownTimer = new DialogTimerUnityFallback(30000, 1000, activity, intent).start();
                            UnityAds.load(FullScreenAds.config.unityInterstitialId, new UnityLoadAndShow(activity, intent));
                        } else {
                            UnityAds.initialize(activity, FullScreenAds.config.unityGameId, false, new DialogUnityInitFallback(activity, intent));
                        }

                    } else {
                        FullScreenAds.startIntent(activity, intent);
                    }
                } else {
                    AdHelper.dismissWaitDialog();
                    FullScreenAds.startIntent(activity, intent);
                }
            } else {
                // Reached for an empty or unknown fallback name: any pending timer is cancelled
                // and navigation proceeds with no ad.
                AdHelper.dismissWaitDialog();
                AdHelper.cancelTimer();
                FullScreenAds.startIntent(activity, intent);
            }

        } else {
            AdHelper.dismissWaitDialog();
            AdHelper.cancelTimer();
            FullScreenAds.startIntent(activity, intent);
        }
    }

    /**
     * Opens the stored intent when a Unity show fails, or when it ends for the interstitial
     * placement in any state, or for any placement that ends SKIPPED or COMPLETED.
     */
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            // Uses the static activity and intent, so the target is the one from the most recent
            // loadWaterfall call.
            FullScreenAds.startIntent(activity, intent);
        }

        @Override
        public void onUnityAdsShowStart(String s) {

        }

        @Override
        public void onUnityAdsShowClick(String s) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            if (placementId.equals(FullScreenAds.config.unityInterstitialId)
                    || state.name().equals("SKIPPED")
                    || state.name().equals("COMPLETED")) {
                FullScreenAds.startIntent(activity, intent);
            }
        }
    };

}
