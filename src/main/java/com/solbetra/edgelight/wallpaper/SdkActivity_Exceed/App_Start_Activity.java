/*
 * Hub screen that starts a Volley fetch of a JSON list of other apps into the shared
 * RecordList.items as it is created, then wires three buttons. Start opens MainActivity and the
 * privacy icon opens PrivacyPolicyActivity, both through FullScreenAds.showFullscreen and only
 * when FullScreenAds.isNetworkAvailable is true. Share calls AppHelper.shareApp with no network
 * check. The back press takes the same path as Start.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.fallback.FullScreenAds;
import app.data.Record;
import app.data.RecordList;
import app.support.AppUtils;
import app.theme.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.PrivacyPolicyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hub screen after the tips; each navigation goes through FullScreenAds, which may show an ad before
 * starting the next activity.
 */
public class App_Start_Activity extends AppCompatActivity {
    /**
     * Fetched once per onCreate. The body must be a JSON object whose appsTop array holds objects
     * with name, iconurl, packageurl and bannerurl strings.
     */
    public static String MORE_APPS_URL = "https://config.example/moreapps/MoreApps.txt";
    public ImageView privacyButton;
    public ImageView shareButton;
    public LinearLayout startAppLayout;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. Without network the back press does nothing and the
        // screen stays; with network it goes to MainActivity, as the Start button does.
        if (FullScreenAds.isNetworkAvailable(this)) {
            FullScreenAds.showFullscreen(this, new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_start);
        this.startAppLayout = (LinearLayout) findViewById(R.id.mStartApp);
        this.shareButton = (ImageView) findViewById(R.id.mShareApp);
        this.privacyButton = (ImageView) findViewById(R.id.mPrivacyApp);

        // A Volley GET; the result fills RecordList.items asynchronously, so readers may
        // see an empty or partial list until it arrives.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, MORE_APPS_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                // The list is replaced before parsing, so a body that fails to parse leaves a new
                // empty list rather than the previous one.
                RecordList.items = new ArrayList<>();
                try {
                    // A body that is not a JSON object, or one with no appsTop array, throws here
                    // before any record is added.
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("appsTop");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop. Records added for earlier entries stay: a bad third entry leaves
                        // two records.
                        String name = jSONObject.getString("name");
                        String iconUrl = jSONObject.getString("iconurl");
                        String packageUrl = jSONObject.getString("packageurl");
                        String bannerUrl = jSONObject.getString("bannerurl");
                        RecordList.items.add(new Record(name, iconUrl, packageUrl, bannerUrl));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the previous RecordList.items contents stay in place.
                StringBuilder builder = new StringBuilder("onErrorResponse: ");
                builder.append(error.getMessage());
                Log.e("@@TAG", builder.toString());
            }
        }));
        this.startAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FullScreenAds.isNetworkAvailable(App_Start_Activity.this)) {
                    Intent intent = new Intent(App_Start_Activity.this, MainActivity.class);
                    FullScreenAds.showFullscreen(App_Start_Activity.this, intent);
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.shareApp(App_Start_Activity.this);
            }
        });
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FullScreenAds.isNetworkAvailable(App_Start_Activity.this)) {
                    Intent intent = new Intent(App_Start_Activity.this, PrivacyPolicyActivity.class);
                    FullScreenAds.showFullscreen(App_Start_Activity.this, intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, passing this activity and
        // false.
        AppUtils.onActivityResumed(this, false);
    }
}
