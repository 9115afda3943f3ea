/*
 * Decides whether to show a full-screen interstitial before opening a target intent, and also
 * loads and shows rewarded ads from Google, AppLovin and Unity. showFullscreen counts calls in the
 * "my_pref_av" SharedPreferences to show an ad only every priorityCount-th time, picks a provider
 * from fullscreenOrder, and then either shows a preloaded ad (AdPreloader) or loads one on demand
 * with a 30-second timer, falling back through AdWaterfall. Rewarded loads report the outcome
 * through the static resultCallback, and their listeners share rewardEarned. config must be set
 * before use, and resultCallback must be set before any rewarded load. startIntent is the common
 * exit that opens the target and can finish the current screen.
 */
package app.ads.fallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.config.AdConfig;
import app.ads.util.AdHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class FullScreenAds {

    /**
     * Set by the caller before a rewarded load; the listeners call onResult on it without a null
     * check.
     */
    public static ShowResultCallback resultCallback;
    /**
     * While null, showFullscreen only opens the intent; the rewarded and Unity paths read it
     * without a null check.
     */
    public static AdConfig config = null;
    /**
     * Cleared when a Google or AppLovin rewarded load starts and set when the reward is granted;
     * it decides the result reported when the ad is closed.
     */
    public static boolean rewardEarned;

    /**
     * Returns true only if there is an active network that is connected or connecting, and false
     * when there is none.
     */
    public static boolean isNetworkAvailable(@NonNull Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void showFullscreen(@NonNull Activity activity, Intent intent) {
        boolean showFullscreenAd = false;
        if (config != null) {
            // The counter shows an ad on every priorityCount-th call. With priorityCount 3 and a
            // stored 0, the counts run 1 (no ad), 2 (no ad), then 3, which equals the count, so
            // the ad shows and the counter resets to 0. A priorityCount of 0 or less never shows
            // an ad.
            if (config.priorityCount > 0) {
                SharedPreferences adPref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                int priority = adPref.getInt("FULLSCREEN_AD_PRIORITY", 0);
                priority = priority + 1;
                if (priority == config.priorityCount) {
                    showFullscreenAd = true;
                    priority = 0;
                }
                // Handles a stored counter left above a lowered priorityCount. For example, a
                // stored 4 with a count of 2 becomes 5, which is greater than 2, so it resets to
                // 0.
                if (priority > config.priorityCount) {
                    priority = 0;
                }
                // Saved on every call, so the cadence carries over between sessions.
                AdHelper.saveIntPref(activity, "FULLSCREEN_AD_PRIORITY", priority);
            } else {
                showFullscreenAd = false;
            }
        } else {
            showFullscreenAd = false;
        }
        if (!showFullscreenAd) {
            startIntent(activity, intent);
            return;
        }

        // A missing or blank fullscreenOrder skips the ad and goes straight to startIntent at the
        // end.
        if (config != null && config.fullscreenOrder != null && config.fullscreenOrder.trim().length() > 0) {
            // loadPreload "1" shows an ad that was already preloaded; any other value loads one on
            // demand.
            boolean advanceLoad = config.loadPreload.equals("1");
            if (advanceLoad) {
                //advance load
                AdPreloader.activity = activity;
                // Saved statically so that the preloaded ad's dismissal callback (PreloadCallback
                // for Google) can open the right target.
                AdPreloader.pendingIntent = intent;
                String adType = "";
                String providerNames = (config != null && config.fullscreenOrder != null)
                        ? config.fullscreenOrder.toLowerCase()
                        : null;

                if (providerNames != null && !providerNames.equals("")) {
                    String[] ads = providerNames.split(",");
                    if (ads != null && ads.length > 0) {
                        SharedPreferences adPref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                        // This position is only read here, never advanced. An out-of-range value
                        // falls back to the first entry; for example, with "google,applovin",
                        // position 1 gives applovin and position 5 gives google.
                        int currPos = adPref.getInt("SHOW_ADVANCE_LOAD_FULL_AD_POSITION", 0);

                        if (currPos < ads.length) {
                            adType = ads[currPos].toLowerCase().trim();
                        } else {
                            adType = ads[0].toLowerCase().trim();
                        }


                    }
                }


                // A preloaded ad is shown at once if ready. Otherwise a new preload starts for
                // next time, and AdWaterfall loads the fallback mapped to this provider behind the
                // wait dialog.
                if (adType.equals("google")) {
                    if (AdPreloader.interstitialAd != null) {
                        AdPreloader.interstitialAd.show(activity);
                    } else {
                        AdHelper.showWaitDialog(activity);
                        AdHelper.cancelTimer();
                        AdPreloader.loadPreloadAd(activity);
                        AdWaterfall.loadWaterfall(activity, intent, adType);
                    }
                } else if (adType.equals("applovin")) {
                    if (AdPreloader.applovinInterstitial != null && AdPreloader.applovinInterstitial.isReady()) {
                        AdPreloader.applovinInterstitial.showAd();
                    } else {
                        AdHelper.showWaitDialog(activity);
                        AdHelper.cancelTimer();

                        AdPreloader.loadPreloadAd(activity);
                        AdWaterfall.loadWaterfall(activity, intent, adType);
                    }
                } else if (adType.equals("unity")) {
                    // unityLoaded marks a Unity interstitial that AdPreloader has already loaded;
                    // the show reports to AdPreloader.unityShowListener.
                    if (AdPreloader.unityLoaded) {
                        UnityAds.show(activity, config.unityInterstitialId, AdPreloader.unityShowListener);
                    } else {
                        AdHelper.showWaitDialog(activity);
                        AdHelper.cancelTimer();
                        AdPreloader.loadPreloadAd(activity);
                        AdWaterfall.loadWaterfall(activity, intent, adType);
                    }
                } else {
                    // An unknown provider name still starts a preload, but this navigation
                    // proceeds without an ad.
                    AdPreloader.loadPreloadAd(activity);
                    startIntent(activity, intent);
                }

            } else {
                //normal load

                DialogUnityShowHolder.activity = activity;
                // Kept for the Unity path, which reads the activity and intent back from these
                // holder fields.
                DialogUnityShowHolder.intent = intent;


                String adType = "";
                String providerNames = (config != null && config.fullscreenOrder != null) ? config.fullscreenOrder.toLowerCase() : null;
                if (providerNames != null && !providerNames.equals("")) {
                    String[] ads = providerNames.split(",");
                    if (ads != null && ads.length > 0) {
                        SharedPreferences adPref = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
                        // Rotates through the providers, one step per shown ad. With
                        // "google,unity" and a stored 0, this call uses google and saves 1, the
                        // next uses unity and saves 2, and the one after finds 2 out of range, so
                        // it uses google and saves 1.
                        int currPos = adPref.getInt("FULLSCREEN_AD_POSITION", 0);

                        if (currPos < ads.length) {
                            adType = ads[currPos];
                            AdHelper.saveIntPref(activity, "FULLSCREEN_AD_POSITION", currPos + 1);
                        } else {
                            adType = ads[0];
                            AdHelper.saveIntPref(activity, "FULLSCREEN_AD_POSITION", 1);
                        }
                        // Trimmed only after the position is saved, so entries with spaces such as
                        // "google, unity" still resolve to plain names.
                        adType = adType.toLowerCase().trim();
                    }
                }

                if (adType.contains("google")) {
                    // Only null is checked here, so a blank Google id still attempts a load,
                    // whereas the Unity branch also rejects blank ids.
                    if (config.googleInterstitialId != null) {
                        AdHelper.showWaitDialog(activity);
                        AdHelper.rewardLoaded = false;
                        AdHelper.cancelTimer();
                        // The countdown starts before the load request, so it runs in parallel
                        // with it; the provider name is also passed to the load callback.
                        AdHelper.countDownTimer = new DialogTimerGoogle(30000, 1000, activity, intent).start();
                        String adUnitId = config.googleInterstitialId;
                        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new DialogGoogleLoadCallback(activity, intent, adType));
                    } else {
                        startIntent(activity, intent);
                    }
                } else if (adType.equals("applovin")) {
                    if (config.applovinInterstitialId != null) {
                        AdHelper.showWaitDialog(activity);
                        AdHelper.rewardLoaded = false;
                        AdHelper.cancelTimer();
                        AdHelper.countDownTimer = new DialogTimerApplovin(30000, 1000, activity, intent).start();
                        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(config.applovinInterstitialId, activity);
                        interstitialAd.setListener(new DialogApplovinListener(interstitialAd, activity, intent, adType));
                        interstitialAd.loadAd();
                    } else {
                        startIntent(activity, intent);
                    }
                } else if (adType.equals("unity")) {
                    if (config.unityInterstitialId != null && config.unityInterstitialId.trim().length() > 0) {
                        // Set before the game-id check, so it stays set even when the missing game
                        // id sends the user straight on.
                        AdHelper.rewardPending = true;
                        if (config.unityGameId != null && config.unityGameId.trim().length() > 0) {
                            AdHelper.showWaitDialog(DialogUnityShowHolder.activity);
                            AdHelper.rewardLoaded = false;
                            AdHelper.cancelTimer();

                            // The 30-second timer is started only when Unity is already
                            // initialized; otherwise initialization runs first through
                            // DialogUnityInitListener.
                            if (UnityAds.isInitialized()) {
                                AdHelper.countDownTimer = new DialogTimerUnity(30000, 1000).start();
                                UnityAds.load(config.unityInterstitialId, new DialogUnityLoadListener(activity, intent, adType));
                            } else {
                                UnityAds.initialize(activity, config.unityGameId, false, new DialogUnityInitListener(activity, intent, adType));
                            }

                        } else {
                            // The holder fields were set at the top of this branch, so they hold
                            // the same activity and intent passed in.
                            startIntent(DialogUnityShowHolder.activity, DialogUnityShowHolder.intent);
                        }

                    } else {
                        startIntent(activity, intent);
                    }
                } else {
                    startIntent(activity, intent);
                }
            }

        } else {
            startIntent(activity, intent);
        }

    }


    /**
     * A null or blank ad unit id does nothing: no dialog appears and no result is reported.
     */
    public static void loadGoogleRewarded(Activity activity, String adUnitId) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            rewardEarned = false;
            AdHelper.showWaitDialog(activity);
            RewardedAd.load(activity, adUnitId,
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            // A load failure only closes the dialog and does not call
                            // resultCallback.
                            AdHelper.dismissWaitDialog();
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            // The content callback is attached before show so that dismissal and
                            // show failure report the result; both listeners receive this load
                            // callback but do not keep it.
                            rewardedAd.setFullScreenContentCallback(new GoogleFullScreenCallback(this));
                            AdHelper.dismissWaitDialog();
                            // RewardEarnedListener sets rewardEarned, which
                            // GoogleFullScreenCallback reads when the ad is dismissed.
                            rewardedAd.show(activity, new RewardEarnedListener(this));
                        }
                    });
        }
    }

    /**
     * The rewarded id is not checked here. Once loaded, UnityRewardedLoadListener shows the ad and
     * showListener reports the outcome.
     */
    public static void loadUnityRewarded(Activity activity) {
        AdHelper.showWaitDialog(activity);
        AdHelper.rewardLoaded = false;
        if (UnityAds.isInitialized()) {
            UnityAds.load(config.unityRewardedId, new UnityRewardedLoadListener(activity));
        } else {
            UnityAds.initialize(activity, config.unityGameId, false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.e("Cannot invoke method length() on null object", "onInitializationComplete:UnityAds");
                    UnityAds.load(config.unityRewardedId, new UnityRewardedLoadListener(activity));
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    // An initialization failure is only logged, with no result reported and the
                    // dialog left open.
                    Log.e("Cannot invoke method length() on null object", "onInitializationFailed:UnityAds");
                }
            });
        }
    }

    /**
     * Shows as soon as the ad loads. It reports true on onUserRewarded, and false on a load
     * failure or when the ad is hidden without the reward; other events report nothing.
     */
    public static void loadAppLovinRewarded(Activity activity, String adUnitId) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            rewardEarned = false;
            AdHelper.showWaitDialog(activity);
            // getInstance returns a shared ad object per unit id, and the listener set here
            // replaces any earlier one.
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("Cannot invoke method length() on null object", "onAdLoaded: ");
                    // Shows immediately on load, so the wait dialog stays up until the ad is
                    // displayed or the load fails.
                    rewardedAd.showAd();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    Log.e("Cannot invoke method length() on null object", "onAdLoadFailed: ");
                    AdHelper.dismissWaitDialog();
                    resultCallback.onResult(false);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.e("Cannot invoke method length() on null object", "onAdHidden: ");
                    AdHelper.dismissWaitDialog();
                    // If onUserRewarded already reported true, closing the ad reports nothing
                    // more, so a granted reward is reported once.
                    if (!rewardEarned) {
                        resultCallback.onResult(false);
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    Log.e("Cannot invoke method length() on null object", "onRewardedVideoCompleted: ");
                    AdHelper.dismissWaitDialog();
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    Log.e("Cannot invoke method length() on null object", "onUserRewarded: ");
                    AdHelper.dismissWaitDialog();
                    rewardEarned = true;
                    resultCallback.onResult(true);
                }
            });
            // Loading starts only after the listener is attached, so no callback is missed.
            rewardedAd.loadAd();
        }

    }

    /**
     * Reports the rewarded outcome. Only COMPLETED counts as success, a failed show reports
     * false, and other placements are ignored.
     */
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
            AdHelper.dismissWaitDialog();
            resultCallback.onResult(false);
        }

        @Override
        public void onUnityAdsShowStart(String s) {

        }

        @Override
        public void onUnityAdsShowClick(String s) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // Completion events for other placements, such as the interstitial, are ignored here.
            if (placementId.equals(config.unityRewardedId)) {
                AdHelper.dismissWaitDialog();
                if (state.name().equals("COMPLETED")) {
                    resultCallback.onResult(true);
                } else if (state.name().equals("SKIPPED")) {
                    resultCallback.onResult(false);
                } else {
                    resultCallback.onResult(false);
                }
            }
        }
    };

    /**
     * A null intent does nothing. With the boolean extra "FINISHSCREEN" set to true, the current
     * activity is finished right after the target starts.
     */
    public static void startIntent(@NonNull Activity activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
            boolean finishScreen = intent.getBooleanExtra("FINISHSCREEN", false);
            if (finishScreen) {
                activity.finish();
            }
        }
    }

    /**
     * Receives true only for a granted reward; load failures, show failures, skips and closing
     * without a reward give false.
     */
    public interface ShowResultCallback {
        void onResult(boolean success);
    }
}
