/*
 * Settings screen. onCreate inflates the layout, looks up the two more-apps views, wires the back
 * button and the four rows, and starts the slideshow timer only when RecordList holds items. Each
 * row listener is built with this activity.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.RecordList;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.SettingsRateClickListener;
import app.ui.listeners.SettingsShareClickListener;
import app.ui.listeners.SlideshowTimer;
import app.ui.listeners.TopRatedAppsClickListener;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

/**
 * Settings rows (privacy policy, top rated apps, rate, share) and a slideshow of the more-apps
 * list.
 */
public class Activity_Settings extends AppCompatActivity {
    /**
     * Public, and assigned in onCreate before SlideshowTimer is created, so both are set by the
     * time the timer starts.
     */
    public ImageView moreAppIcon;
    public TextView appNameText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        moreAppIcon = findViewById(R.id.iv_more_app);
        appNameText = findViewById(R.id.tv_more_app);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.rl_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.rl_top_rated).setOnClickListener(new TopRatedAppsClickListener(this));
        findViewById(R.id.rl_rate).setOnClickListener(new SettingsRateClickListener(this));
        findViewById(R.id.rl_share).setOnClickListener(new SettingsShareClickListener(this));
        // The slideshow needs at least one app; it then steps through them every 30 s.
        if (RecordList.items.size() != 0) {
            // The arguments are 30000 ms and 1000 ms. With no items no timer is created, so the
            // more-apps views keep their layout contents.
            new SlideshowTimer(this, 30000, 1000).start();
        }
    }
}
