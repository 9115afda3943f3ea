// Stand-in for the Google Mobile Ads SDK class of this name: no network, see README.
// The query is built from the format and a running count, e.g. "query-REWARDED-1".
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private static int count;
    private final String query;

    private QueryInfo(String query) { this.query = query; }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        QueryInfo info = new QueryInfo("query-" + format.name() + "-" + (++count));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }

    public String getQuery() { return query; }
}
