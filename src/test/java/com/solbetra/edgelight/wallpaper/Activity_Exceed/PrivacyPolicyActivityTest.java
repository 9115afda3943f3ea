/*
 * Checks that the privacy screen loads its policy page into the WebView and that its back button
 * finishes the activity. The load is observed through Robolectric's record of the WebView's last
 * loaded URL.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePolicyPageAndGoesBack() throws Exception {
        try (ConfigHost host = ConfigHost.start()) {
            // The static URL is set before the activity is built, because the page load is already
            // done once setup returns, when the assertion reads it.
            PrivacyPolicyActivity.PRIVACY_POLICY_URL = host.url("PrivacyPolicy.html");
            PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
            WebView webView = activity.findViewById(R.id.wv_privacy);
            assertEquals(host.url("PrivacyPolicy.html"), shadowOf(webView).getLastLoadedUrl());
            activity.findViewById(R.id.btnBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
