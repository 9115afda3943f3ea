/*
 * Generates query info for a placement and format from an empty request and, on success, files it
 * under the placement id in the shared AdStoreMap. The result arrives later through the callback,
 * so a load for that placement can only find it after that.
 */
package ads.adapter.store;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Collects query info for placements into the map the adapter loads from.
 */
public class AdStore {
    public final AdStoreMap map;

    public AdStore(AdStoreMap map) {
        this.map = map;
    }

    public void collect(Context context, final String placementId, AdFormat format) {
        QueryInfo.generate(context, format, new AdRequest.Builder().build(), new QueryInfoGenerationCallback() {
            @Override
            public void onSuccess(QueryInfo queryInfo) {
                // A repeated success replaces the entry; a failed generation leaves the placement
                // absent.
                map.entries.put(placementId, new AdConfigEntry(queryInfo));
            }
        });
    }
}
