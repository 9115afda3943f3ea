/*
 * Google ad listener that only logs when an ad loads and leaves all other events at their
 * defaults.
 */
package app.ads.fallback;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class LoggingAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        Log.e("NativeAdMethod", "onAdLoaded: ");
    }
}
