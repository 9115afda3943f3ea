/*
 * Activity whose onCreate only obtains the default SharedPreferences and sets no layout.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class Edge_Api_Ads_Class extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreferenceManager.getDefaultSharedPreferences(this);
    }
}
