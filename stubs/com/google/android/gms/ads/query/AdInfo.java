// Stand-in for the Google Mobile Ads SDK class of this name: no network, see README.
package com.google.android.gms.ads.query;

public class AdInfo {
    // No ad content is served here, so neither is kept.
    public AdInfo(QueryInfo queryInfo, String adString) { }
}
