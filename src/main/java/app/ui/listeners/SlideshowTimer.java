/*
 * Rotates the featured app entry on the settings screen. When each countdown ends, the shared
 * index into RecordList.items advances, the icon and title views are refreshed, and a new timer is
 * scheduled. The position lives in the static Session.currentIndex, so every timer reads and moves
 * the same index.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import app.data.RecordList;
import app.nav.Session;

import com.bumptech.glide.Glide;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.Activity_Settings;

import java.util.Objects;

public class SlideshowTimer extends CountDownTimer {
    public final Activity_Settings settings;

    public SlideshowTimer(Activity_Settings activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.settings = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("cfhk", "==" + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // Ends the chain once the screen is finishing or destroyed. Without this check, Glide and
        // the views would be touched after teardown and new timers would keep starting.
        if (settings.isFinishing() || settings.isDestroyed()) {
            return;
        }
        // Advance to the next item, wrapping around after the last one
        if (++Session.currentIndex >= RecordList.items.size()) {
            // With three items, index 2 increments to 3, which resets to 0.
            Session.currentIndex = 0;
        }

        // Concatenating with an empty string turns a null URL into the text "null" rather than
        // passing null to Glide.
        Glide.with(settings.getApplicationContext())
                .load("" + RecordList.items.get(Session.currentIndex).iconUrl)
                .into(settings.moreAppIcon);

        settings.appNameText.setText("" + RecordList.items.get(Session.currentIndex).title);

        // After 400 ms a fresh 30 s timer starts, so the cycle repeats until its screen is
        // finishing or destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start the next countdown
                Activity_Settings activity = SlideshowTimer.this.settings;
                Objects.requireNonNull(activity);
                SlideshowTimer adsTimer = new SlideshowTimer(activity, 30000, 1000);
                adsTimer.start();
            }
        }, 400);
    }
}
