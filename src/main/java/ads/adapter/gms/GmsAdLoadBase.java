/*
 * Shared load step for Google Mobile Ads formats. It keeps the request info, config entry and
 * error handler, and loadAd builds an AdRequest from the entry's query info and the request's ad
 * string. The subclass's doLoad then submits that request, and the subclass also supplies show.
 */
package ads.adapter.gms;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import ads.core.GmaAdError;
import ads.core.AdErrorHandler;
import ads.core.request.AdLoadListener;
import ads.core.request.AdRequestInfo;
import ads.core.request.AdShowable;
import ads.adapter.store.AdConfigEntry;

public abstract class GmsAdLoadBase implements AdShowable {
    public Context context;
    public AdRequestInfo adRequestInfo;
    public AdConfigEntry configEntry;
    public AdErrorHandler errorHandler;
    public GmsAdLoadBase(Context context, AdRequestInfo adInfo, AdConfigEntry config, AdErrorHandler errorHandler){
        this.context=context;
        this.adRequestInfo=adInfo;
        this.configEntry=config;
        this.errorHandler=errorHandler;
    }
    /**
     * Called only from loadAd, and only after an AdRequest has been built from a non-null config
     * entry.
     */
    public abstract void doLoad(AdLoadListener adLoadListener,AdRequest request);

    @Override
    public void loadAd(AdLoadListener adLoadListener) {
        if(configEntry!=null) {
            AdInfo queryInfo = new AdInfo(configEntry.queryInfo, adRequestInfo.adString);
            AdRequest request = new AdRequest.Builder().setAdInfo(queryInfo).build();

            doLoad(adLoadListener, request);
        }else{
            // Nothing is loaded on this path and adLoadListener is not called, so the error
            // handler is the only signal of the failure.
            errorHandler.handleError(GmaAdError.missingQueryInfoError(adRequestInfo));
        }
    }

}
