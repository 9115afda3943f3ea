/*
 * Builds GMA-domain errors for failed loads and failed shows. Each factory formats a message that
 * names the placement, then stores a category, that message, and the arguments placement id, query
 * id and message, in that order.
 */
package ads.core;

import ads.core.request.AdRequestInfo;

public class GmaAdError extends AdErrorBase{
    public GmaAdError(AdErrorCategory category, Object... args){
        // The description stays null, so the arguments alone describe this error.
        super(category,null,args);
    }
    public GmaAdError(AdErrorCategory category, String description, Object... args){
        super(category,description,args);
    }
    public static GmaAdError missingQueryInfoError(AdRequestInfo adInfo){
        return createLoadError(adInfo,String.format("Missing queryInfoMetadata for ad %s",adInfo.placementId));
    }
    public static GmaAdError createLoadError(AdRequestInfo adInfo, String description){
        return new GmaAdError(AdErrorCategory.INTERNAL_LOAD_ERROR,
                description,
                adInfo.placementId,
                adInfo.queryId,
                description);
    }
    public static GmaAdError notLoadedShowError(AdRequestInfo adInfo){
        return createShowError(adInfo,String.format("Cannot show ad that is not loaded for placement %s",adInfo.placementId));
    }
    public static GmaAdError createShowError(AdRequestInfo adInfo, String description){
        return new GmaAdError(AdErrorCategory.INTERNAL_SHOW_ERROR,
                description,
                adInfo.placementId,
                adInfo.queryId,
                description);
    }
    @Override
    public String getDomain(){
        // Replaces the base class's null domain; getCode still returns -1.
        return "GMA";
    }

}
