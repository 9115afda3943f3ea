/*
 * Shows the activity_tips_screen2 layout. It hands the Next tap, with an Intent for TipsScreen_3,
 * to FullScreenAds.showFullscreen, which does the navigation. On resume it reports itself to
 * AppUtils.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.fallback.FullScreenAds;
import app.support.AppUtils;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

/**
 * Second tips screen; Next leads to TipsScreen_3, gated by FullScreenAds.isNetworkAvailable.
 */
public class TipsScreen_2 extends AppCompatActivity {
    public ImageView nextButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tips_screen2);
        this.nextButton = (ImageView) findViewById(R.id.mNext);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap does nothing, no message is shown, and the screen stays.
                if (FullScreenAds.isNetworkAvailable(TipsScreen_2.this)) {
                    Intent intent = new Intent(TipsScreen_2.this, TipsScreen_3.class);
                    FullScreenAds.showFullscreen(TipsScreen_2.this, intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false, as the other tips screens and App_Start_Activity do.
        AppUtils.onActivityResumed(this, false);
    }
}
