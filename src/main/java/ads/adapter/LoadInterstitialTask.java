package ads.adapter;

import ads.adapter.gms.GmsAdLoadBase;
import ads.core.request.AdRequestInfo;

/**
 * Keeps the loader as the adapter's ad to show, then starts its load.
 */
public class LoadInterstitialTask implements Runnable {
    public final MediationAdapter adapter;
    public final GmsAdLoadBase loader;

    public LoadInterstitialTask(MediationAdapter adapter, GmsAdLoadBase loader, AdRequestInfo adRequestInfo) {
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public void run() {
        // showable is set before the load starts, so the adapter already holds this loader while
        // it loads.
        adapter.showable = loader;
        loader.loadAd(null);
    }
}
