package ads.core;

import com.google.android.gms.ads.LoadAdError;

/**
 * Events of an interstitial, as forwarded by InterstitialListener.
 */
public interface AdLoadCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();

    /**
     * Only failure carries data, the LoadAdError; the other events carry nothing.
     */
    void onAdFailedToLoad(LoadAdError error);
}
