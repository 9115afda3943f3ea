package app.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ads.config.AdConfig;
import app.ads.fallback.BannerFallbackListener;
import app.ads.fallback.FullScreenAds;
import app.ads.fallback.NativeAdFallbackListener;
import app.theme.AppHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Navigation broadcast, full-screen state and the native-ad fallback shared by the screens.
 */
public class AppUtils {
    public static MaxAd nativeAd;

    /**
     * Sends the package-local broadcast named after AppHelper.TAG, which the screens' themeReceivers
     * turn into the next screen.
     */
    public static void dispatchNavigation(Activity activity) {
        // The action is the package name, a dot, then AppHelper.TAG: for package "a.b" and TAG "X"
        // it is "a.b.X".
        Intent intent = new Intent(activity.getPackageName() + "." + AppHelper.TAG);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    public static void onActivityResumed(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            // Passing FLAG_FULLSCREEN as both value and mask turns it on without touching other
            // window flags.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Loads the network that nativeSeqFail pairs with placement ("google-applovin,...") into the
     * container, with no further fallback; without a pair, or when useFallback is false, the
     * container is hidden.
     */
    public static void showFallbackAd(FrameLayout container, Activity activity, boolean useFallback, String placement) {
        AdConfig config = FullScreenAds.config;
        // An empty network falls through to hiding the container.
        String network = "";
        if (useFallback && config != null && config.nativeSeqFail != null) {
            for (String pair : config.nativeSeqFail.split(",")) {
                String[] names = pair.split("-");
                // Matching ignores case and surrounding spaces, and the first match wins, so later
                // duplicates are ignored. Pairs without '-' are skipped; placement must be
                // non-null.
                if (names.length > 1 && names[0].trim().equalsIgnoreCase(placement.trim())) {
                    // E.g. pair "Home-AppLovin " gives "applovin", and "home-google-x" gives
                    // "google".
                    network = names[1].toLowerCase().trim();
                    break;
                }
            }
        }
        if (network.equals("google")) {
            AdView adView = new AdView(activity);
            // config is non-null here, because a network is found only when config exists.
            adView.setAdUnitId(config.googleNativeId);
            adView.setAdListener(new BannerFallbackListener(container, activity, false, placement));
            // Old views are removed first, so the container holds just this one ad view.
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (network.equals("applovin")) {
            MaxNativeAdLoader loader = new MaxNativeAdLoader(config.appLovinNativeTemplateId, activity);
            loader.setNativeAdListener(new NativeAdFallbackListener(loader, container, activity, false, placement));
            loader.loadAd();
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
