/*
 * Starts the ad SDKs once per process, when the application object is created. The order is
 * Audience Network, then Google Mobile Ads, then AppLovin, whose MAX mediation provider is set
 * before it is initialized. Both completion callbacks only write a log line. Nothing here waits
 * for an SDK to be ready before the app moves on.
 */
package com.solbetra.edgelight.wallpaper.AdManager;

import android.app.Application;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(getApplicationContext());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("MyApplication", "onInitializationComplete:MobileAds");
            }
        });

        // Initialize the AppLovin MAX SDK
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The mediation provider was set on the line above on the same instance, before this call.
        // The listener receives the configuration but only logs.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.e("@@@@TAG", "onInitializationComplete:AppLovin");

            }
        } );
    }
}
