/*
 * Exercises the download icon on the second theme row of the main list. With rewarded ads on and
 * storage read permission granted, a tap runs the rewarded flow, shows the row's progress bar and
 * clears adapter.canDownload. Three seconds later the border image is saved as theme_2.jpeg under
 * the app-name folder and downloads are allowed again. Tapping the row then selects index 1 and
 * opens its preview. With rewards off nothing starts. Without the permission the test sees a
 * no-internet toast, a permission request with code 0 and no file.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.config.AdConfig;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;
import app.theme.AppHelper;
import app.wallpaper.adapter.EdgeColorAdapter;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    @Before
    public void reset() {
        // Each test starts from a config with rewards on and a google reward unit, and the static
        // callback, earned flag and wait dialog are cleared so no earlier test's ad state leaks
        // in.
        AdConfig config = new AdConfig();
        config.rewardEnabled = true;
        config.rewardPlacements = "google";
        config.googleRewardId = "reward-unit";
        FullScreenAds.config = config;
        FullScreenAds.resultCallback = null;
        FullScreenAds.rewardEarned = false;
        AdHelper.waitDialog = null;
        AppHelper.TAG = "IdentifyActivity";
    }

    /**
     * These fields are rebound on every call of launchAndTapDownload and read by the tests
     * afterwards.
     */
    private MainActivity main;
    private RecyclerView list;
    private EdgeColorAdapter adapter;
    private File saved;

    /**
     * Builds a fresh MainActivity, works out the expected output file, waits for the second row's
     * border image and taps its download icon. It can be called twice in one test because it
     * rebinds every field.
     */
    private View launchAndTapDownload() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        list = main.findViewById(R.id.rv_edge_color);
        adapter = (EdgeColorAdapter) list.getAdapter();
        // The expected file is theme_2.jpeg inside a folder named after the app, under the
        // adapter's image directory.
        saved = new File(adapter.getImageDirectory(main), main.getString(R.string.app_name) + "/theme_2.jpeg");
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // the saved picture is the row as drawn: wait for Glide to show the border image
        ImageView image = row.findViewById(R.id.iv_border);
        // Glide loads off the main thread, so the loop alternates idling the main looper with real
        // sleeps of 20 ms, for at most 5 s, until the image has a drawable.
        for (long end = System.currentTimeMillis() + 5000; image.getDrawable() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View download = row.findViewById(R.id.iv_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        ShadowLooper.idleMainLooper();
        return row;
    }

    @Test
    public void rewardedDownloadSavesRenderedBorderAndUnlocksTheme() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View row = launchAndTapDownload();
        // the rewarded ad ran: its wait dialog came and went
        assertFalse(AdHelper.waitDialog.isShowing());
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(adapter.canDownload);

        // The file is absent right after the tap but present after 3 s of looper time, so the save
        // runs as delayed main-looper work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(saved.exists());
        // Decoding the file and getting a width above 0 shows a real image was written, not an
        // empty file.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
        assertTrue(adapter.canDownload);
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());

        // Drains every intent started so far, so the next one read is the preview launched by the
        // row tap.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The second row is position 1, so index 1 is the stored selection.
        assertEquals(1, MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0));
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(EdgeColorPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.drawable.theme_2, preview.getIntExtra(AppHelper.THEME_PATH_KEY, 0));
        assertArrayEquals(AppHelper.redPurpleColors, preview.getIntArrayExtra("current_theme_color"));
    }

    @Test
    public void noDownloadWithoutRewardsOrStoragePermission() throws Exception {
        FullScreenAds.config.rewardEnabled = false;
        launchAndTapDownload();
        // With rewards off, the tap neither registers a result callback nor creates the wait
        // dialog.
        assertNull(FullScreenAds.resultCallback);
        assertNull(AdHelper.waitDialog);

        FullScreenAds.config.rewardEnabled = true;
        // Unlike the first test, no storage permission is granted here, so the rewarded path ends
        // without saving.
        launchAndTapDownload();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode); // checkPermissions asked, not onCreate (10)
        assertFalse(saved.exists());
        // canDownload is true again, so a failed attempt does not leave further downloads blocked.
        assertTrue(adapter.canDownload);
    }
}
