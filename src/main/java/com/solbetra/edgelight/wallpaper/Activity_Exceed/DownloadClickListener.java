/*
 * Handles the download button. When the network is available and reward ads are on in the shared
 * config, it asks AdHelper which network's rewarded placement comes next. It then puts a matching
 * callback in FullScreenAds.resultCallback and starts loading that network's rewarded ad. Each of
 * these callback classes starts the download in its onResult, whatever the result, using this
 * listener's activity and file name.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.view.View;

import app.ads.config.AdConfig;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;

public class DownloadClickListener implements View.OnClickListener {

    public final FullViewImage activity;
    public final String fileName;

    public DownloadClickListener(FullViewImage activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        if (FullScreenAds.isNetworkAvailable(activity)) {
            AdConfig config = FullScreenAds.config;
            // With no ad config, or with rewardEnabled off, a click does nothing at all.
            if (config != null && config.rewardEnabled) {
                String appMediation = AdHelper.getNextRewardPlacement(activity);
                // A placement name other than these three leaves resultCallback unchanged and
                // loads no ad.
                if(appMediation.equals("google")){
                    FullScreenAds.resultCallback = new GoogleAdCallback(this);
                    FullScreenAds.loadGoogleRewarded(activity, FullScreenAds.config.googleRewardId);
                } else if(appMediation.equals("applovin")){
                    FullScreenAds.resultCallback = new AppLovinAdCallback(this);
                    FullScreenAds.loadAppLovinRewarded(activity, FullScreenAds.config.appLovinRewardId);
                }else if(appMediation.equals("unity")){
                    FullScreenAds.resultCallback = new UnityAdCallback(this);
                    FullScreenAds.loadUnityRewarded(activity);
                }
            }
        }
    }

}
