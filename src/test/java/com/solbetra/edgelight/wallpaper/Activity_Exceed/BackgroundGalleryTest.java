/*
 * Tests the background gallery and the full-image screen against a local ConfigHost server, whose
 * URLs replace the gallery list address and the image extras. Setup clears the static ad config,
 * result callback and wait dialog, and teardown closes the server. Loads complete asynchronously,
 * so each test polls until the grid, image, wallpaper or toast shows the result.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.config.AdConfig;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class BackgroundGalleryTest {
    private ConfigHost host;

    @Before
    public void setUp() throws Exception {
        host = ConfigHost.start();
        // This is a static field, so it must be set before the activity launches for the gallery
        // to fetch its list from the local host file.
        Background_Activity.BACKGROUNDS_URL = host.url("Backgrounds.txt");
        FullScreenAds.config = null;
        FullScreenAds.resultCallback = null;
        AdHelper.waitDialog = null;
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Launches FullViewImage with the hosted image URL in the "image" extra, the same extra the
     * gallery tap is checked to send.
     */
    private FullViewImage fullView(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewImage.class).putExtra("image", host.url(image));
        return Robolectric.buildActivity(FullViewImage.class, intent).setup().get();
    }

    @Test
    public void galleryListsTheWallpapersAndATapOpensTheFullImage() throws Exception {
        Background_Activity gallery = Robolectric.buildActivity(Background_Activity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_background);
        // Waits for the two entries of the hosted list to reach the adapter.
        ConfigHost.poll(() -> grid.getAdapter().getItemCount() == 2);
        // An explicit measure and layout at 900 by 1600 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mImageThumb).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullViewImage.class.getName(), open.getComponent().getClassName());
        // The second entry's full image URL, big2.png, travels in the "image" extra.
        assertEquals(host.url("big2.png"), open.getStringExtra("image"));
    }

    @Test
    public void fullViewShowsTheImageAndSetsItAsWallpaper() throws Exception {
        FullViewImage view = fullView("img.png");
        ImageView image = view.findViewById(R.id.mFullviewImage);
        ConfigHost.poll(() -> image.getDrawable() != null);
        view.findViewById(R.id.mSetwallpaper).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts setting the wallpaper; the system wallpaper bitmap and the
        // home-screen toast arrive later, hence the polls.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(view);
        ConfigHost.poll(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        ConfigHost.poll(() -> "Wallpaper Set to Home screen.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wallpaperFromAMissingImageShowsTheFailToast() throws Exception {
        FullViewImage view = fullView("missing.png");
        view.findViewById(R.id.mSetwallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no image served, confirming ends in the failure toast.
        ConfigHost.poll(() -> "Fail to load image..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadAfterTheRewardedAdSavesThePicture() throws Exception {
        // Enabling rewards with only the google placement sends the download through the Google
        // rewarded path before saving.
        AdConfig config = new AdConfig();
        config.rewardEnabled = true;
        config.rewardPlacements = "google";
        config.googleRewardId = "reward";
        FullScreenAds.config = config;
        fullView("img.png").findViewById(R.id.mDownload).performClick();
        ConfigHost.poll(() -> "DownLoad Complete".equals(ShadowToast.getTextOfLatestToast()));
        // The picture is saved under Pictures/EdgesImage with a timestamped JPEG name, and the
        // size check expects 73 bytes.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EdgesImage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("JPEG_\\d{8}_\\d{6}_\\.jpg"));
        assertEquals(73, saved[0].length());
    }
}
