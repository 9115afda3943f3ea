// Stand-in for the AppLovin MAX SDK class of this name: no network, see README.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() { }

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    // Only one provider is served here, so the name is not kept.
    public void setMediationProvider(String mediationProvider) { }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
