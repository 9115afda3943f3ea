/*
 * Called once an ad requested through AdShowable.loadAd has loaded.
 */
package ads.core.request;

public interface AdLoadListener {
    void onAdLoaded();
}
