/*
 * Picks where the splash screen goes next and moves there through FullScreenAds.showFullscreen. It
 * navigates only when a network is available: to TipsScreen_1 when tips are switched on and
 * tipsShown is not "Done", and otherwise to App_Start_Activity. With no network, run does nothing.
 */
package app.nav;

import android.content.Intent;

import app.ads.fallback.FullScreenAds;

import com.solbetra.edgelight.wallpaper.SdkActivity_Exceed.App_Start_Activity;
import com.solbetra.edgelight.wallpaper.SdkActivity_Exceed.EdgeSplashActivity;
import com.solbetra.edgelight.wallpaper.SdkActivity_Exceed.TipsScreen_1;

public class SplashRedirect implements Runnable {

    /**
     * Supplies the activity, which must be an EdgeSplashActivity for the tips check to cast
     * without failing.
     */
    public final EdgeSplashActivity.AdsConfigTask owner;
    public SplashRedirect(EdgeSplashActivity.AdsConfigTask owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        if (FullScreenAds.isNetworkAvailable(owner.activity)) {
            // Only a config whose tipsSwitch is exactly "on" enables the tips branch; with no config
            // (a failed fetch) the splash goes on to App_Start_Activity.
            if (FullScreenAds.config != null && "on".equals(FullScreenAds.config.tipsSwitch)) {
                // Only the exact value "Done" skips the tips; any other value shows them, and a
                // null tipsShown throws.
                if (((EdgeSplashActivity) owner.activity).tipsShown.equals("Done")) {
                    Intent intent = new Intent(owner.activity, App_Start_Activity.class);
                    FullScreenAds.showFullscreen(owner.activity, intent);
                } else {
                    Intent intent = new Intent(owner.activity,TipsScreen_1.class);
                    FullScreenAds.showFullscreen(owner.activity, intent);
                }
            } else {

                Intent intent = new Intent(owner.activity, App_Start_Activity.class);
                FullScreenAds.showFullscreen(owner.activity, intent);
            }
        }
    }
}
