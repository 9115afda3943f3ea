package ads.core;

import ads.adapter.store.AdStore;
import ads.core.request.AdShowable;

/**
 * Base of the placement adapters: errors go to errorHandler, query info is kept by adStore, and
 * showable is the ad that AdShowTask shows.
 */
public class AdAdapter {
    public AdErrorHandler errorHandler;
    public AdStore adStore;
    public AdShowable showable;

    /**
     * Only errorHandler is set here; adStore and showable stay null until assigned.
     */
    public AdAdapter(AdErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
