package ads.core.request;

/**
 * One ad request: the placement, the ad markup string, the ad unit and the query id.
 */
public class AdRequestInfo {
    public String placementId;
    public String adString;
    public String adUnitId;
    /**
     * queryId is copied into every GmaAdError next to placementId.
     */
    public String queryId;
}
