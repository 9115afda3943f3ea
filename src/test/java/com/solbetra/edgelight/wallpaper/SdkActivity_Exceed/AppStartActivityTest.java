/*
 * Tests the start screen, which fetches the more-apps list from the test host into
 * RecordList.items. One test checks the start, share and privacy buttons: they open the home
 * screen, a plain-text share ending in the store link, and the privacy screen. The other test
 * checks three responses. A full response yields five records. A response whose second entry lacks
 * keys keeps only the entry before it. A failed request leaves the previous list object untouched.
 * A host is started before each test and closed after it.
 */
package com.solbetra.edgelight.wallpaper.SdkActivity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.fallback.FullScreenAds;
import app.data.Record;
import app.data.RecordList;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.PrivacyPolicyActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import testsupport.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {
    private ConfigHost host;

    @Before
    public void setUp() throws Exception {
        host = ConfigHost.start();
        // The URL is set before any activity is built, so each fetch goes to the test host.
        App_Start_Activity.MORE_APPS_URL = host.url("MoreApps.txt");
        FullScreenAds.config = null;
        RecordList.items = new ArrayList<>();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void startShareAndPrivacyButtons() {
        App_Start_Activity activity = Robolectric.buildActivity(App_Start_Activity.class).setup().get();
        activity.findViewById(R.id.mStartApp).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.mShareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        activity.findViewById(R.id.mPrivacyApp).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsFillTheListAndBadResponsesKeepWhatTheCodeReached() throws Exception {
        Robolectric.buildActivity(App_Start_Activity.class).setup();
        // The fetch completes asynchronously, so poll waits until the list has its five entries
        // before reading them.
        ConfigHost.poll(() -> RecordList.items.size() == 5);
        Record first = RecordList.items.get(0);
        assertEquals("App0", first.title);
        assertEquals(host.url("img.png"), first.iconUrl);
        assertEquals("market://details?id=app0", first.packageUrl);
        assertEquals("App4", RecordList.items.get(4).title);

        // an entry without all four keys stops the parse there: only the entries before it stay
        ArrayList<Record> full = RecordList.items;
        host.put("MoreApps.txt", "{\"appsTop\":[{\"name\":\"A\",\"iconurl\":\"i\",\"packageurl\":\"p\",\"bannerurl\":\"b\"},{\"name\":\"B\"}]}");
        Robolectric.buildActivity(App_Start_Activity.class).setup();
        ConfigHost.poll(() -> RecordList.items != full);
        assertEquals(1, RecordList.items.size());
        assertEquals("A", RecordList.items.get(0).title);

        // a failed request leaves the list as it was
        ArrayList<Record> partial = RecordList.items;
        // A name the host does not serve makes the request fail.
        App_Start_Activity.MORE_APPS_URL = host.url("missing.txt");
        Robolectric.buildActivity(App_Start_Activity.class).setup();
        // A failure changes nothing in the list, so the wait is on the "onErrorResponse" message
        // logged under the "@@TAG" tag instead.
        ConfigHost.poll(() -> {
            for (LogItem item : ShadowLog.getLogsForTag("@@TAG")) {
                if (item.msg.startsWith("onErrorResponse")) return true;
            }
            return false;
        });
        // assertSame shows the failed request did not replace the list object, and the size shows
        // it did not clear it.
        assertSame(partial, RecordList.items);
        assertEquals(1, partial.size());
    }
}
