/*
 * Gets the end of a download started by GoogleAdCallback and reaches the activity through that
 * callback's click listener to show its toast.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.widget.Toast;

import c.c.d.a_2;
import c.c.e.b_2;

/**
 * Shows a toast on success and on failure.
 */
public class GoogleDownloadListener implements b_2 {

    public final GoogleAdCallback adCallback;

    public GoogleDownloadListener(GoogleAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * The error argument is never read, so every failure gets the same message.
     */
    @Override
    public void a(a_2 error) {
        Toast.makeText(adCallback.listener.activity, "Download Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        Toast.makeText(adCallback.listener.activity, "DownLoad Complete", Toast.LENGTH_SHORT).show();
    }
}
