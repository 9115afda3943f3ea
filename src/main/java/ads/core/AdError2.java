package ads.core;

import ads.core.request.AdRequestInfo;

/**
 * Error type whose domain is always "GMA".
 */
public class AdError2 extends AdErrorBase{
    /**
     * Without a description, getDescription returns null.
     */
    public AdError2(AdErrorCategory category, Object... args){
        super(category,null,args);
    }
    public AdError2(AdErrorCategory category, String description, Object... args){
        super(category,description,args);
    }
    /**
     * adInfo must be non-null; its placementId goes into the message.
     */
    public static AdError2 missingQueryInfoError(AdRequestInfo adInfo){
        return createLoadError(adInfo,String.format("Missing queryInfoMetadata for ad %s",adInfo.placementId));
    }
    /**
     * The description is both the message and the last argument, after placementId and queryId.
     */
    public static AdError2 createLoadError(AdRequestInfo adInfo, String description){
        return new AdError2(AdErrorCategory.INTERNAL_LOAD_ERROR,
                description,
                adInfo.placementId,
                adInfo.queryId,
                description);
    }
    public static AdError2 notLoadedShowError(AdRequestInfo adInfo){
        return createShowError(adInfo,String.format("Cannot show ad that is not loaded for placement %s",adInfo.placementId));
    }
    public static AdError2 createShowError(AdRequestInfo adInfo, String description){
        return new AdError2(AdErrorCategory.INTERNAL_SHOW_ERROR,
                description,
                adInfo.placementId,
                adInfo.queryId,
                description);
    }
    @Override
    public String getDomain(){
        return "GMA";
    }

}
