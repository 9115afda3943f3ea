/*
 * Click handler for a promoted-app row: it opens the row's packageUrl with an ACTION_VIEW intent
 * started from the adapter's activity.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.RecordList;

/**
 * Opens the record's package URL with whatever app handles ACTION_VIEW.
 */
public class AppLinkClickListener implements View.OnClickListener {
    public final TopAppsAdapter adapter;
    public final int position;

    public AppLinkClickListener(TopAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL comes from RecordList.items at the bound position, not from the adapter's
            // apps list.
            intent.setData(Uri.parse(RecordList.items.get(position).packageUrl));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
