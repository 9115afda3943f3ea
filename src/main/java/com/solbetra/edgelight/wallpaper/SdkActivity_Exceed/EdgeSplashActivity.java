/*
 * Splash screen that loads the remote ad configuration before moving on. onCreate reads the tips
 * flag from the TipsScreeShow preferences and starts AdsConfigTask. Its doInBackground downloads
 * the JSON, parses it into a new AdConfig and publishes that as FullScreenAds.config.
 * onPostExecute then runs on the main thread: after a successful parse it resets the stored ad
 * counters and may preload an ad, and on both outcomes it schedules SplashRedirect five seconds
 * later. A failed download or parse keeps whatever FullScreenAds.config held before.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ads.config.AdConfig;
import app.ads.fallback.AdPreloader;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;
import app.nav.SplashRedirect;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EdgeSplashActivity extends AppCompatActivity {
    /**
     * Fetched with a plain GET on the task's HttpClient. The body must be a single JSON object.
     */
    public static String ADS_CONFIG_URL = "https://config.example/edgelighting/AdsResponse.txt";
    public SharedPreferences prefs;
    /**
     * Holds the show value from TipsScreeShow, which TipsScreen_3 sets to Done when its Next
     * button is tapped. It is read once per onCreate.
     */
    public String tipsShown;

    /**
     * Runs the network fetch off the main thread and publishes the parsed config into
     * FullScreenAds.config.
     */
    public class AdsConfigTask extends AsyncTask<String, Void, Void> {
        /**
         * Used as the context for the preference writes and the redirect after the task finishes.
         */
        public Activity activity;
        /**
         * Written on the background thread in doInBackground and read in onPostExecute. AsyncTask
         * runs those two in that order.
         */
        public boolean adsLoaded;
        /**
         * Created for each task instance, so each execute uses its own client.
         */
        public HttpClient httpClient = HttpClients.createDefault();

        public AdsConfigTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Void doInBackground(String... strArr) {
            try {
                HttpRequestBase httpGet = new HttpGet(ADS_CONFIG_URL);
                RequestConfig.Builder custom = RequestConfig.custom();
                // The connection-request and socket timeouts are each 60000 ms, one minute. When
                // one expires, execute throws and the IOException branch leaves adsLoaded false.
                custom.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                custom.setSocketTimeout(60000).setMaxRedirects(1);
                httpGet.setConfig(custom.build());
                // BasicResponseHandler returns the body as a string. It throws on a status of 300
                // or above, which lands in the ClientProtocolException branch.
                String response = this.httpClient.execute(httpGet, new BasicResponseHandler());
                // An empty body skips parsing, so adsLoaded stays false and only the delayed
                // redirect runs.
                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        // A fresh config is built each time; it replaces FullScreenAds.config only
                        // after the whole object parses.
                        AdConfig config = new AdConfig();
                        // optInt returns 0 for a missing or non-numeric key, which passes this
                        // check and sets priorityCount to 0. Only a negative value such as -1
                        // keeps the AdConfig default.
                        if (jSONObject.optInt("Priority") > -1) {
                            config.priorityCount = jSONObject.optInt("Priority");
                        }
                        if (jSONObject.optString("MainSeq") != null) {
                            config.fullscreenOrder = jSONObject.optString("MainSeq");
                        }
                        if (jSONObject.optString("MainSeqFail") != null) {
                            config.waterfallOrder = jSONObject.optString("MainSeqFail");
                        }
                        if (jSONObject.optString("LoadPreload") != null) {
                            config.loadPreload = jSONObject.optString("LoadPreload");
                        }
                        // optBoolean is false when absent; only true values are copied, so false
                        // leaves the AdConfig default.
                        if (jSONObject.optBoolean("ShowBanner")) {
                            jSONObject.optBoolean("ShowBanner");
                        }
                        if (jSONObject.optString("TipsScreen") != null) {
                            config.tipsSwitch = jSONObject.optString("TipsScreen");
                        }
                        if (jSONObject.optString("BannerSeq") != null) {
                            jSONObject.optString("BannerSeq");
                        }
                        if (jSONObject.optString("BannerSeqFail") != null) {
                            jSONObject.optString("BannerSeqFail");
                        }
                        if (jSONObject.optBoolean("ShowNative")) {
                            config.showNative = jSONObject.optBoolean("ShowNative");
                        }
                        if (jSONObject.optString("NativeSeq") != null) {
                            config.nativeSeq = jSONObject.optString("NativeSeq");
                        }
                        if (jSONObject.optString("NativeSeqFail") != null) {
                            config.nativeSeqFail = jSONObject.optString("NativeSeqFail");
                        }
                        if (jSONObject.optString("GoogleInterstitialID") != null) {
                            config.googleInterstitialId = jSONObject.optString("GoogleInterstitialID");
                        }
                        if (jSONObject.optString("GoogleBannerID") != null) {
                            jSONObject.optString("GoogleBannerID");
                        }
                        if (jSONObject.optString("GoogleNativeID") != null) {
                            config.googleNativeId = jSONObject.optString("GoogleNativeID");
                        }
                        if (jSONObject.optString("GoogleAppOpenID") != null) {
                            jSONObject.optString("GoogleAppOpenID");
                        }
                        if (jSONObject.optString("GoogleRewardID") != null) {
                            config.googleRewardId = jSONObject.optString("GoogleRewardID");
                        }
                        if (jSONObject.optString("UnityGameID") != null) {
                            config.unityGameId = jSONObject.optString("UnityGameID");
                        }
                        if (jSONObject.optString("UnityInterstitialID") != null) {
                            config.unityInterstitialId = jSONObject.optString("UnityInterstitialID");
                        }
                        if (jSONObject.optString("UnityBannerID") != null) {
                            jSONObject.optString("UnityBannerID");
                        }
                        if (jSONObject.optString("UnityRewardedID") != null) {
                            config.unityRewardedId = jSONObject.optString("UnityRewardedID");
                        }
                        if (jSONObject.optString("AppLovinInterstitialID") != null) {
                            config.applovinInterstitialId = jSONObject.optString("AppLovinInterstitialID");
                        }
                        if (jSONObject.optString("ApplovinBannerID") != null) {
                            jSONObject.optString("ApplovinBannerID");
                        }
                        if (jSONObject.optString("ApplovinNativeTemplateID") != null) {
                            config.appLovinNativeTemplateId = jSONObject.optString("ApplovinNativeTemplateID");
                        }
                        if (jSONObject.optString("ApplovinRewardedID") != null) {
                            config.appLovinRewardId = jSONObject.optString("ApplovinRewardedID");
                        }
                        if (jSONObject.optBoolean("ShowReward")) {
                            config.rewardEnabled = jSONObject.optBoolean("ShowReward");
                        }
                        if (jSONObject.optString("RewardSeq") != null) {
                            config.rewardPlacements = jSONObject.optString("RewardSeq");
                        }
                        // Published only here, after every field is filled. adsLoaded is set right
                        // after, so it is true only when this assignment ran.
                        FullScreenAds.config = config;
                        this.adsLoaded = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The six stored position and priority counters go back to 0 only after a fresh config
            // was published. On failure they keep their saved values.
            if (this.adsLoaded) {
                AdHelper.saveIntPref(this.activity, "ADVANCE_FULL_AD_POSITION", 0);
                AdHelper.saveIntPref(this.activity, "FULLSCREEN_AD_PRIORITY", 0);
                AdHelper.saveIntPref(this.activity, "FULLSCREEN_AD_POSITION", 0);
                AdHelper.saveIntPref(this.activity, "REWARD_AD_POSITION", 0);
                AdHelper.saveIntPref(this.activity, "NATIVE_AD_POSITION", 0);
                AdHelper.saveIntPref(this.activity, "BANNER_AD_POSITION", 0);
                AdConfig config = FullScreenAds.config;
                // Preloading runs only when loadPreload is exactly the string 1. A value such as 0
                // or true skips it.
                if (config != null && config.loadPreload != null && config.loadPreload.equals("1")) {
                    AdPreloader.loadPreloadAd(EdgeSplashActivity.this);
                }
            }
            // Posted on both outcomes, so the splash leaves 5000 ms after the network work ends.
            // The no-argument Handler binds to the main looper, because onPostExecute runs on the
            // main thread.
            new Handler().postDelayed(new SplashRedirect(this), 5000);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edge_splash_acvtivity);
        // Forces light mode for the whole app from here on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        this.prefs = getSharedPreferences("TipsScreeShow", MODE_PRIVATE);
        this.tipsShown = this.prefs.getString("show", "");
        // The empty argument array is unused, because doInBackground reads ADS_CONFIG_URL
        // directly.
        new AdsConfigTask(this).execute(new String[0]);
    }
}
