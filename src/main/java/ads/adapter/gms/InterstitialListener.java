/*
 * Passes Google Mobile Ads interstitial events on to the app's AdLoadCallback. Every overridden
 * event reaches adCallback, and onAdLoaded also reaches the AdLoadListener that
 * InterstitialLoader.doLoad stores before loading.
 */
package ads.adapter.gms;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import ads.core.AdLoadCallback;
import ads.core.request.AdLoadListener;

public class InterstitialListener {
    public AdLoadCallback adCallback;
    /**
     * Null until InterstitialLoader.doLoad assigns it, which is why onAdLoaded checks it before
     * use.
     */
    public AdLoadListener callback;
    public InterstitialListener(InterstitialAd ad, AdLoadCallback adCallback){
        this.adCallback=adCallback;
    }
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            adCallback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            adCallback.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            adCallback.onAdLoaded();
            if(callback!=null){
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            adCallback.onAdOpened();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            adCallback.onAdFailedToLoad(error);
        }
    };
}
