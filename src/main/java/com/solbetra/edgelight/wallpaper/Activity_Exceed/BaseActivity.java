package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Parent of the wallpaper screens; their onCreate runs initBackground on a background thread, so
 * it touches no view.
 */
public class BaseActivity extends AppCompatActivity {

    public void initBackground() {
        // The application context keeps the activity out of the SDK; completion is ignored, so
        // nothing waits for it.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
