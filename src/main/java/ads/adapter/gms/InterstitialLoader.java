package ads.adapter.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.core.AdError2;
import ads.core.AdErrorHandler;
import ads.core.AdLoadCallback;
import ads.core.request.AdLoadListener;
import ads.core.request.AdRequestInfo;
import ads.adapter.store.AdConfigEntry;

public class InterstitialLoader extends GmsAdLoadBase {
    public InterstitialAd interstitialAd;
    public InterstitialListener listener;
    /**
     * The ad unit id is set once here; adConfig must be non-null.
     */
    public InterstitialLoader(Context context, AdConfigEntry adapterConfig, AdRequestInfo adConfig, AdErrorHandler callback, AdLoadCallback adCallback){
        super(context,adConfig,adapterConfig,callback);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.adUnitId);
        // The listener is built now but attached only in doLoad.
        listener = new InterstitialListener(interstitialAd,adCallback);
    }
    @Override
    public void show(Activity activity) {
        // Showing before loading completes reports notLoadedShowError instead of throwing.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            callback.handleError(AdError2.notLoadedShowError(adConfig));
        }
    }

    @Override
    public void doLoad(AdLoadListener adLoadCallback,AdRequest request) {
        // The listener and load callback are set before loadAd, so an early onAdLoaded still
        // reaches both callbacks.
        interstitialAd.setAdListener(listener.adListener);
        listener.callback=adLoadCallback;
        interstitialAd.loadAd(request);
    }
}
