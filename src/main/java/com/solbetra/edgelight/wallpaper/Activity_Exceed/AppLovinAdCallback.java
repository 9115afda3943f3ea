package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import app.ads.fallback.FullScreenAds;

import c.c.b.d_2;

/**
 * Once called back, starts the download, whatever the result, into the activity's save folder
 * under the listener's file name.
 */
public class AppLovinAdCallback implements FullScreenAds.ShowResultCallback {

    public final DownloadClickListener listener;

    public AppLovinAdCallback(DownloadClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onResult(boolean success) {
        d_2.a_2 downloadBuilder = new d_2.a_2(listener.activity.imageUrl, listener.activity.saveDirectory, listener.fileName);
        // Download Image from URL
        final d_2 downloadMyFile = new d_2<>(downloadBuilder);
        downloadMyFile.e(new AppLovinDownloadListener(this));
    }
}
