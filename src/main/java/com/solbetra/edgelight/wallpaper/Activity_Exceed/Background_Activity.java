/*
 * Fills a two-column wallpaper grid from a remote JSON list. The adapter is attached to the empty
 * images list first. A Volley GET then fetches the list, and its response listener, run on the
 * main thread, appends one Pair per entry and notifies the adapter. A failed request is only
 * logged, so the grid stays empty.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Pair;
import app.wallpaper.adapter.BackgroundAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of wallpapers listed on the config host; a tap opens the full image in FullViewImage.
 */
public class Background_Activity extends AppCompatActivity {
    public static String BACKGROUNDS_URL = "https://config.example/edgelighting/Backgrounds.txt";
    /**
     * The response listener adds to this list after the adapter is created; the adapter learns of
     * new items only through notifyDataSetChanged.
     */
    public ArrayList<Pair> images = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_background);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.rv_background);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new BackgroundAdapter(this, images));
        // Each entry gives the full image ("image") and its thumbnail ("thumb").
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, BACKGROUNDS_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                try {
                    // A body that is not JSON, or that has no "wallpapers" array, throws here and
                    // nothing is added.
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("wallpapers");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // An entry missing "image" or "thumb" throws; entries before it are kept,
                        // and it and every later entry are dropped.
                        images.add(new Pair(jSONObject.getString("image"), jSONObject.getString("thumb")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after a parse error too, so entries read before the error still
                // appear.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("@@TAG", "onErrorResponse: " + error.getMessage());
            }
        }));
    }
}
