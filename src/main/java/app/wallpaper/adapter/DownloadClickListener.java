/*
 * Handles a tap on a border row's download icon by showing a rewarded ad and then saving the row
 * as a JPEG. When the network is up and rewards are enabled, it takes the next network from
 * AdHelper's rotation, stores a result callback in the static FullScreenAds.resultCallback and
 * then asks FullScreenAds to load that network's rewarded ad. The callback checks network and
 * permissions again, captures the row's border layout and, after 3 seconds, writes a file named
 * after the item's label into the app-name folder of the adapter's image directory. All rows share
 * the adapter's canDownload flag, which allows one save at a time.
 */
package app.wallpaper.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.ads.config.AdConfig;
import app.ads.fallback.FullScreenAds;
import app.ads.util.AdHelper;
import app.permission.PermissionActivity;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadClickListener implements View.OnClickListener {
    public final EdgeColorAdapter adapter;
    public final EdgeColorAdapter.EdgeColorHolder holder;
    public final int position;

    public DownloadClickListener(EdgeColorAdapter adapter, EdgeColorAdapter.EdgeColorHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // With no network the tap does nothing and shows no message.
        if (FullScreenAds.isNetworkAvailable(adapter.activity)){
            final AdConfig config = FullScreenAds.config;
            // A null config or disabled rewards also leaves the tap without effect.
            if (config!=null && config.rewardEnabled){
                // Each tap advances the stored rotation. The result is lower case and trimmed, and
                // a name other than google, applovin or unity, or "", matches no branch, so that
                // tap does nothing. Example with "google,unity": taps alternate between the Google
                // and Unity branches.
                final String placement = AdHelper.getNextRewardPlacement(adapter.activity);
                if (placement.equals("google")){
                    // The callback is kept in a static field that FullScreenAds reads, so it is
                    // set before the load call and replaces any callback left from an earlier tap.
                    // It runs the save whatever isAdSuccessful reports.
                    FullScreenAds.resultCallback = new FullScreenAds.ShowResultCallback() {
                        @Override
                        public void onResult(boolean isAdSuccessful) {
                            // The network is checked again because the ad has run in the meantime,
                            // and storage permission is checked here as well.
                            if (FullScreenAds.isNetworkAvailable(adapter.activity)
                                    && PermissionActivity.checkPermissions(adapter.activity)) {
                                // All rows share this flag, so a callback that arrives while
                                // another save is pending does nothing.
                                if (adapter.canDownload) {
                                    adapter.canDownload = false;
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.downloadIcon.setVisibility(View.GONE);
                                    // The row is drawn now, before the delay, while the holder
                                    // still shows this item. captureBitmap returns null for a
                                    // fully transparent row; compress then throws, and the catch
                                    // below turns that into the failure message.
                                    final Bitmap bitmap = adapter.captureBitmap(holder.borderLayout);
                                    // The Handler posts to the looper of the thread that runs the
                                    // callback, and the 3000 ms delay keeps the progress bar
                                    // visible for at least three seconds.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            File imageDirectory = adapter.getImageDirectory(adapter.activity);
                                            // The target is <image directory>/<app_name>.
                                            // EdgeColorAdapter checks this folder on bind and
                                            // ThemeSelectClickListener checks it on tap, so a
                                            // saved file marks the row as downloaded and
                                            // selectable.
                                            File finalDirectory = new File(imageDirectory.getPath() + File.separator +
                                                    adapter.activity.getResources().getString(R.string.app_name));
                                            if (!finalDirectory.exists()) {
                                                // The mkdirs result is not checked; if the folder
                                                // cannot be made, opening the stream throws and the
                                                // catch below handles it.
                                                finalDirectory.mkdirs();
                                            }
                                            try {
                                                // The name is the label plus ".jpeg", so saving the
                                                // same label again overwrites the file.
                                                File file = new File(finalDirectory, adapter.items.get(position).label + ".jpeg");
                                                // try-with-resources closes the stream even when
                                                // compress or flush throws.
                                                try (FileOutputStream fout = new FileOutputStream(file)) {
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                                    fout.flush();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Showing the icon again lets the user retry the
                                                // download.
                                                Toast.makeText(adapter.activity, "Download Failed", Toast.LENGTH_SHORT).show();
                                                holder.downloadIcon.setVisibility(View.VISIBLE);
                                            }
                                            // Reset even when the save failed. After a save the
                                            // download icon stays hidden until the row is rebound.
                                            adapter.canDownload = true;
                                            holder.progressBar.setVisibility(View.GONE);
                                        }
                                    }, 3000L);
                                }
                            } else {
                                Toast.makeText(adapter.activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // The load starts only after the callback above is in place.
                    FullScreenAds.loadGoogleRewarded(adapter.activity,config.googleRewardId);
                }
                else if (placement.equals("applovin")){
                    // Same flow as the Google branch; only the load call differs.
                    FullScreenAds.resultCallback = new FullScreenAds.ShowResultCallback() {
                        @Override
                        public void onResult(boolean isAdSuccessful) {
                            if (FullScreenAds.isNetworkAvailable(adapter.activity)
                                    && PermissionActivity.checkPermissions(adapter.activity)) {
                                if (adapter.canDownload) {
                                    adapter.canDownload = false;
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.downloadIcon.setVisibility(View.GONE);
                                    final Bitmap bitmap = adapter.captureBitmap(holder.borderLayout);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            File imageDirectory = adapter.getImageDirectory(adapter.activity);
                                            File finalDirectory = new File(imageDirectory.getPath() + File.separator +
                                                    adapter.activity.getResources().getString(R.string.app_name));
                                            if (!finalDirectory.exists()) {
                                                finalDirectory.mkdirs();
                                            }
                                            try {
                                                File file = new File(finalDirectory, adapter.items.get(position).label + ".jpeg");
                                                try (FileOutputStream fout = new FileOutputStream(file)) {
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                                    fout.flush();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(adapter.activity, "Download Failed", Toast.LENGTH_SHORT).show();
                                                holder.downloadIcon.setVisibility(View.VISIBLE);
                                            }
                                            // Reset after success and failure alike, as in the
                                            // Google branch.
                                            adapter.canDownload = true;
                                            holder.progressBar.setVisibility(View.GONE);
                                        }
                                    }, 3000L);
                                }
                            } else {
                                Toast.makeText(adapter.activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // Uses the AppLovin reward id from the config.
                    FullScreenAds.loadAppLovinRewarded(adapter.activity,config.appLovinRewardId);
                }
                else if (placement.equals("unity")){
                    FullScreenAds.resultCallback = new FullScreenAds.ShowResultCallback() {
                        @Override
                        public void onResult(boolean isAdSuccessful) {
                            if (FullScreenAds.isNetworkAvailable(adapter.activity)
                                    && PermissionActivity.checkPermissions(adapter.activity)) {
                                if (adapter.canDownload) {
                                    adapter.canDownload = false;
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.downloadIcon.setVisibility(View.GONE);
                                    final Bitmap bitmap = adapter.captureBitmap(holder.borderLayout);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            File imageDirectory = adapter.getImageDirectory(adapter.activity);
                                            File finalDirectory = new File(imageDirectory.getPath() + File.separator +
                                                    adapter.activity.getResources().getString(R.string.app_name));
                                            if (!finalDirectory.exists()) {
                                                finalDirectory.mkdirs();
                                            }
                                            try {
                                                File file = new File(finalDirectory, adapter.items.get(position).label + ".jpeg");
                                                try (FileOutputStream fout = new FileOutputStream(file)) {
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                                    fout.flush();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(adapter.activity, "Download Failed", Toast.LENGTH_SHORT).show();
                                                holder.downloadIcon.setVisibility(View.VISIBLE);
                                            }
                                            adapter.canDownload = true;
                                            holder.progressBar.setVisibility(View.GONE);
                                        }
                                    }, 3000L);
                                }
                            } else {
                                Toast.makeText(adapter.activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    // The Unity load takes no id from the config.
                    FullScreenAds.loadUnityRewarded(adapter.activity);
                }
            }

        }

    }
}
