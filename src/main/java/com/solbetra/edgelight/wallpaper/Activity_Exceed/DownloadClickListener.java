package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.view.View;

import c.g.a.a.b.a.a_2;

/**
 * Starts the download only after a rewarded step for the configured mediation network; the file is
 * fetched in that network's callback, never directly here.
 */
public class DownloadClickListener implements View.OnClickListener {

    public final FullViewImage activity;
    public final String fileName;

    public DownloadClickListener(FullViewImage activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        boolean isOK = a_2.a(activity);
        if (isOK) {
            c.g.a.a.b.b.a_2 ad = a_2.a;
            // With no ad config, or with its q flag off, a click does nothing at all.
            if (ad != null && ad.q) {
                String appMediation = c.g.a.a.b.c.a_2.c(activity);
                // The value is compared exactly; an unrecognised name, or a different case, starts
                // no download.
                if(appMediation.equals("google")){
                    a_2.b = new GoogleAdCallback(this);
                    a_2.d(activity, a_2.a.j);
                } else if(appMediation.equals("applovin")){
                    a_2.b = new AppLovinAdCallback(this);
                    a_2.b(activity, a_2.a.p);
                }else if(appMediation.equals("unity")){
                    a_2.b = new UnityAdCallback(this);
                    a_2.e(activity);
                }
            }
        }
    }

}
