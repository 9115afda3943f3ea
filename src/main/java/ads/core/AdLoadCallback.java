package ads.core;

/**
 * Events of an interstitial, as forwarded by InterstitialListener.
 */
public interface AdLoadCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();
}
