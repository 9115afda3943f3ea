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
 * First of three tips screens; Next leads to TipsScreen_2 through FullScreenAds, which may show an ad
 * first.
 */
public class TipsScreen_1 extends AppCompatActivity {
    public ImageView nextButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tips_screen1);
        this.nextButton = (ImageView) findViewById(R.id.mNext);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isNetworkAvailable is false the tap is ignored and the user stays on this screen.
                if (FullScreenAds.isNetworkAvailable(TipsScreen_1.this)) {
                    Intent intent = new Intent(TipsScreen_1.this, TipsScreen_2.class);
                    FullScreenAds.showFullscreen(TipsScreen_1.this, intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the screen state survives returning from an ad or another
        // activity.
        AppUtils.onActivityResumed(this, false);
    }
}
