/*
 * Loads the privacy policy page into a WebView under a back button that behaves like the system
 * back key.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

/**
 * Shows the privacy policy page from the config host.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    /**
     * Non-final and static, so it can be changed before the screen opens; onCreate reads it once.
     */
    public static String PRIVACY_POLICY_URL = "https://config.example/edgelighting/PrivacyPolicy.html";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(R.id.wv_privacy);
        webView.loadUrl(PRIVACY_POLICY_URL);
    }
}
