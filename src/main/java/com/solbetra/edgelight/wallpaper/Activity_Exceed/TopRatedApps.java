/*
 * Shows the entries of the shared static RecordList.items in a three-column grid through
 * TopAppsAdapter, or shows the no-data text instead when the list is empty; the back arrow reuses
 * onBackPressed, and onResume reports the resume to AppUtils.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.TopAppsAdapter;
import app.data.RecordList;
import app.support.AppUtils;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

public class TopRatedApps extends AppCompatActivity
{
    public TextView noDataText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public TopAppsAdapter adapter;


    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_rated_apps);
        this.noDataText = (TextView) findViewById(R.id.mNodata);
        this.recyclerView = (RecyclerView)findViewById(R.id.mRecyclerView);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The back arrow follows the same path as the system Back key.
                TopRatedApps.this.onBackPressed();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // With an empty list no adapter is set and the adapter field stays null; when there are
        // records, the early return keeps the no-data text hidden.
        if (RecordList.items.size() != 0)
        {
            this.noDataText.setVisibility(View.GONE);
            TopAppsAdapter topAppsAdapter = new TopAppsAdapter(this, RecordList.items);
            this.adapter = topAppsAdapter;
            this.recyclerView.setAdapter(topAppsAdapter);
            return;
        }
        this.noDataText.setVisibility(View.VISIBLE);
    }

    public void onResume()
    {
        super.onResume();
        AppUtils.onActivityResumed(TopRatedApps.this, true);
    }
}
