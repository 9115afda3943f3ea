// Stand-in for the Google Mobile Ads SDK class of this name: no network, see README.
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }

    public QueryInfo getQueryInfo() { return queryInfo; }

    public String getAdString() { return adString; }
}
