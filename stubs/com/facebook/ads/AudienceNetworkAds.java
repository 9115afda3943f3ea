// Stand-in for the Meta Audience Network SDK class of this name: no network, see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    // No ads are served from this network, so there is nothing to start.
    public static void initialize(Context context) { }
}
