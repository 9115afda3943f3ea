package ads.core.request;

import android.app.Activity;

/**
 * An ad that can be loaded, then shown.
 */
public interface AdShowable {
    void loadAd(AdLoadListener adLoadListener);

    /**
     * RewardedLoader reports a show error if this is called before loading completes.
     */
    void show(Activity activity);
}
