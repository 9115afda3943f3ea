/*
 * Loads and shows one interstitial. The constructor creates the InterstitialAd with the request's
 * ad unit id and wraps the caller's callback in an InterstitialListener. doLoad attaches that
 * listener and the load listener, then starts the load, and show displays the ad only once it
 * reports loaded.
 */
package ads.adapter.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.core.GmaAdError;
import ads.core.AdErrorHandler;
import ads.core.AdLoadCallback;
import ads.core.request.AdLoadListener;
import ads.core.request.AdRequestInfo;
import ads.adapter.store.AdConfigEntry;

public class InterstitialLoader extends GmsAdLoadBase {
    public InterstitialAd interstitialAd;
    public InterstitialListener listener;
    /**
     * The ad unit id is set once here; adRequestInfo must be non-null.
     */
    public InterstitialLoader(Context context, AdConfigEntry configEntry, AdRequestInfo adRequestInfo, AdErrorHandler errorHandler, AdLoadCallback adCallback){
        super(context,adRequestInfo,configEntry,errorHandler);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adRequestInfo.adUnitId);
        listener = new InterstitialListener(interstitialAd,adCallback);
    }
    @Override
    public void show(Activity activity) {
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            // Showing before a load completes, or after a failed one, reports a not-loaded show
            // error instead of showing anything.
            errorHandler.handleError(GmaAdError.notLoadedShowError(adRequestInfo));
        }
    }

    @Override
    public void doLoad(AdLoadListener adLoadListener,AdRequest request) {
        // The listener and callback are set before loadAd so that load events reach both
        // adCallback and adLoadListener.
        interstitialAd.setAdListener(listener.adListener);
        listener.callback=adLoadListener;
        interstitialAd.loadAd(request);
    }
}
