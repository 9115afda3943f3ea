// Stand-in for the AppLovin MAX SDK class of this name: no network, see README.
// Ready from a successful load until shown or destroyed; a destroyed ad reports nothing more.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void destroy() {
        ready = false;
        listener = null;
    }

    public void loadAd() {
        boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        post(l -> {
            if (blank) {
                l.onAdLoadFailed(adUnitId, new MaxError(1, "Ad unit id is blank"));
            } else {
                ready = true;
                l.onAdLoaded(new MaxAd());
            }
        });
    }

    public void showAd() {
        if (ready) {
            ready = false;
            MaxAd ad = new MaxAd();
            // Hidden follows displayed at once; the MAX SDK sends it when the user closes the ad.
            post(l -> {
                l.onAdDisplayed(ad);
                l.onAdHidden(ad);
            });
        }
    }

    // Runs the events with the listener set at delivery time, if any.
    private void post(Consumer<MaxAdListener> events) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdListener l = listener;
            if (l != null) {
                events.accept(l);
            }
        });
    }
}
