/*
 * Plain holder for the ad settings; FullScreenAds.config points at the instance the ad code reads.
 */
package app.ads.config;

/**
 * The ads config that EdgeSplashActivity parses from AdsResponse.txt, one field per key it keeps.
 */
public class AdConfig {
    /**
     * An ad is tried only on the call that reaches this count; 0 sends callers straight to the
     * next screen.
     */
    public int priorityCount;
    public String fullscreenOrder;
    /**
     * Pairs such as "google-applovin": the second network is tried when the first one fails to
     * load.
     */
    public String waterfallOrder;
    public String loadPreload;
    public String tipsSwitch;
    public boolean showNative;
    public String nativeSeq;
    public String nativeSeqFail;
    public String googleInterstitialId;
    public String googleNativeId;
    public String googleRewardId;
    public String unityGameId;
    public String unityInterstitialId;
    public String unityRewardedId;
    public String applovinInterstitialId;
    public String appLovinNativeTemplateId;
    public String appLovinRewardId;
    public boolean rewardEnabled;
    public String rewardPlacements;
}
