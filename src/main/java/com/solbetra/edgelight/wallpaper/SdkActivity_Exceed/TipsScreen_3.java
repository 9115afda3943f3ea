/*
 * Last tips screen. Its Next button records in the TipsScreeShow preferences that the tips were
 * seen. Then, with network available, it goes to App_Start_Activity through
 * FullScreenAds.showFullscreen. EdgeSplashActivity reads the same preference key into tipsShown.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.fallback.FullScreenAds;
import app.support.AppUtils;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

public class TipsScreen_3 extends AppCompatActivity {
    public SharedPreferences.Editor editor;
    public ImageView nextButton;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tips_screen3);
        // The file and key names must match EdgeSplashActivity's read of TipsScreeShow and show.
        // Changing one side alone breaks that link.
        this.prefs = getSharedPreferences("TipsScreeShow", MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.nextButton = (ImageView) findViewById(R.id.mNext);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before the navigation check, so the tips count as done even if
                // isNetworkAvailable blocks this tap.
                TipsScreen_3.this.editor.putString("show", "Done");
                // commit writes synchronously on the main thread, so the value is stored before
                // navigation starts. Repeated taps rewrite the same Done value.
                TipsScreen_3.this.editor.commit();
                if (FullScreenAds.isNetworkAvailable(TipsScreen_3.this)) {
                    Intent intent = new Intent(TipsScreen_3.this, App_Start_Activity.class);
                    FullScreenAds.showFullscreen(TipsScreen_3.this, intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.onActivityResumed(this, false);
    }
}
