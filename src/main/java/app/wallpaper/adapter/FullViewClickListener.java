/*
 * Opens a background in FullViewImage through FullScreenAds.showFullscreen and passes the Pair's
 * key as the "image" extra.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import app.ads.fallback.FullScreenAds;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.FullViewImage;

public class FullViewClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public FullViewClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Without a network the tap does nothing.
        if (FullScreenAds.isNetworkAvailable(adapter.context)){
            Intent intent = new Intent(adapter.context, FullViewImage.class);
            // The key, not the value shown in the thumbnail, is what the full view receives.
            intent.putExtra("image", adapter.images.get(position).key);
            FullScreenAds.showFullscreen(adapter.context, intent);
        }
    }
}
