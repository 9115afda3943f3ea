/*
 * Unlike DialogGoogleContentCallback, it leaves the wait dialog alone, since
 * DialogGoogleLoadFallback dismisses it as soon as the ad loads.
 */
package app.ads.fallback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback for DialogGoogleLoadFallback's ad. It starts the intent on dismissal or on a
 * failed show.
 */
public class DialogGoogleDismissCallback extends FullScreenContentCallback {
    /**
     * Supplies the activity and intent to start; both are final fields on the loader.
     */
    public final DialogGoogleLoadFallback loader;

    public DialogGoogleDismissCallback(DialogGoogleLoadFallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        FullScreenAds.startIntent(loader.activity, loader.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        FullScreenAds.startIntent(loader.activity, loader.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A successful show only logs; the intent waits for dismissal or a failed show.
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}
