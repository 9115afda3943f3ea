// Stand-in for the Google Mobile Ads SDK class of this name: no network, see README.
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    public static class Builder {
        // No ad content is served here, so the info is not kept.
        public Builder setAdInfo(AdInfo adInfo) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
