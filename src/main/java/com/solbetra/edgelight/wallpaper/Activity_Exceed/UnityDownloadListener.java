package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.widget.Toast;

import c.c.d.a_2;
import c.c.e.b_2;

/**
 * Shows a toast on success; failures are dropped without telling the user.
 */
public class UnityDownloadListener implements b_2 {

    public final UnityAdCallback adCallback;

    public UnityDownloadListener(UnityAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void a(a_2 error) {}

    @Override
    public void b() {
        Toast.makeText(adCallback.listener.activity, "DownLoad Complete", Toast.LENGTH_SHORT).show();
    }
}
