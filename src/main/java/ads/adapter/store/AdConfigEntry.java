package ads.adapter.store;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * The query info collected for one placement.
 */
public class AdConfigEntry {
    public QueryInfo queryInfo;

    /**
     * queryInfo is stored exactly as given, null included.
     */
    public AdConfigEntry(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
