package ads.adapter.gms;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import ads.core.AdError2;
import ads.core.AdErrorHandler;
import ads.core.request.AdLoadListener;
import ads.core.request.AdRequestInfo;
import ads.core.request.AdShowable;
import ads.adapter.store.AdConfigEntry;

/**
 * Shared load step: builds the request from stored query info, then hands off to the subclass.
 */
public abstract class GmsAdLoadBase implements AdShowable {
    public Context context;
    public AdRequestInfo adConfig;
    public AdConfigEntry adapterConfig;
    public AdErrorHandler callback;
    public GmsAdLoadBase(Context context, AdRequestInfo adInfo, AdConfigEntry config, AdErrorHandler callback){
        this.context=context;
        this.adConfig=adInfo;
        this.adapterConfig=config;
        this.callback=callback;
    }
    /**
     * Subclasses start the actual load with the prepared request.
     */
    public abstract void doLoad(AdLoadListener AdLoadCallback,AdRequest request);

    @Override
    public void loadAd(AdLoadListener AdLoadCallback) {
        // Without a config entry no request is built; the error handler is told and the listener
        // is never called.
        if(adapterConfig!=null) {
            // Combines the entry's queryInfo with this request's adString.
            AdInfo queryInfo = new AdInfo(adapterConfig.queryInfo, adConfig.adString);
            AdRequest request = new AdRequest.Builder().setAdInfo(queryInfo).build();

            doLoad(AdLoadCallback, request);
        }else{
            callback.handleError(AdError2.missingQueryInfoError(adConfig));
        }
    }

}
