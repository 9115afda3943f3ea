/*
 * Lists gradient border themes and provides the storage and capture helpers that its click
 * listeners use. The type string picks both the row layout and the image: "main" inflates
 * edge_color_list_item and loads borderImageId, and any other value inflates all_theme_list_item
 * and loads themeImageId. Each bind sets the download and select icons from whether the item's
 * JPEG exists and from the selected index stored in MainActivity's preferences, then attaches
 * ThemeSelectClickListener and DownloadClickListener. Those listeners call getImageDirectory and
 * captureBitmap and share canDownload.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.graphics.Gradient;
import app.theme.AppHelper;

import com.bumptech.glide.Glide;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class EdgeColorAdapter extends RecyclerView.Adapter<EdgeColorAdapter.EdgeColorHolder> {

    /**
     * One flag for the whole adapter: DownloadClickListener clears it while a save runs and sets
     * it again when the save ends.
     */
    public boolean canDownload = true;

    public ArrayList<Gradient> items;
    public Activity activity;
    /**
     * Compared with "main" by equals on create and on bind, so a null type throws there.
     */
    public String type;

    public EdgeColorAdapter(Activity activity, ArrayList<Gradient> items, String type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EdgeColorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = type.equals("main") ? LayoutInflater.from(activity).inflate(R.layout.edge_color_list_item, viewGroup, false) :
                LayoutInflater.from(activity).inflate(R.layout.all_theme_list_item, viewGroup ,false);
        return new EdgeColorHolder(view);
    }

    @Override
    public void onBindViewHolder(EdgeColorHolder holder, int position) {

        // Holders are recycled, so a progress bar left visible by another row's save is hidden
        // first.
        holder.progressBar.setVisibility(View.GONE);
        if (type.equals("main")) {
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // "main" rows load the item's border image and other rows its theme image.
            Glide.with(activity).load((this.items.get(position).borderImageId)).into(holder.borderImage);
        } else {
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity).load((this.items.get(position).themeImageId)).into(holder.borderImage);
        }

        // Same folder that DownloadClickListener writes to and ThemeSelectClickListener reads.
        File imageDirectory = new File(
                getImageDirectory(activity).getAbsolutePath()
                        + File.separator + activity.getResources().getString(R.string.app_name) + File.separator);
        // Downloaded rows and row 0 hide the download icon, and other rows show it. Example: row 3
        // with no saved file shows the icon.
        if (new File(imageDirectory, items.get(position).label+".jpeg").exists()) {
            holder.selectIcon.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.selectIcon.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.GONE);
        }

        holder.borderLayout.setOnClickListener(new ThemeSelectClickListener(this, position));

        // Runs after the branches above and sets the final state of the select icon. The default
        // of 0 marks row 0 as selected when nothing is stored. The stored value is a position, so
        // reordering the items moves the mark.
        int selectedId = MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0);
        if (selectedId == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else holder.selectIcon.setVisibility(View.GONE);

        // The listener keeps this holder, so the progress bar and icons it changes belong to
        // whatever row the holder shows when the ad callback runs.
        holder.downloadIcon.setOnClickListener(new DownloadClickListener(this, holder, position));



    }



    public class EdgeColorHolder extends RecyclerView.ViewHolder {

        public RelativeLayout borderLayout;
        public ImageView borderImage;
        public ImageView downloadIcon;
        public ImageView selectIcon;
        public ProgressBar progressBar;

        public EdgeColorHolder(View view) {
            super(view);
            borderLayout = view.findViewById(R.id.rl_border);
            borderImage = view.findViewById(R.id.iv_border);
            downloadIcon = view.findViewById(R.id.iv_download);
            selectIcon = view.findViewById(R.id.iv_select);
            progressBar = view.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Returns the app-specific external files directory when external storage is mounted and the
     * internal files directory otherwise; bind, save and select all get their folder from here.
     */
    public File getImageDirectory(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null);
        }
        return context.getFilesDir();
    }

    // Draws the view into a bitmap and crops it to the bounds of its non-transparent pixels;
    // returns null when every pixel is transparent.
    public Bitmap captureBitmap(View view) {
        Bitmap cropped = null;
        // A view with zero width or height makes createBitmap throw, so the view must already be
        // laid out.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screenshot));
        int alpha;
        // The bounds start inverted (right at -1, left at the width, and the same vertically). The
        // first visible pixel sets all four, and a fully transparent image leaves them inverted.
        int rightOffset = -1;
        int leftOffset = screenshot.getWidth();
        int bottomOffset = -1;
        int topOffset = screenshot.getHeight();
        // Reads every pixel with getPixel, so the cost grows with width times height.
        for (int y = 0; y < screenshot.getHeight(); y++) {
            for (int x = 0; x < screenshot.getWidth(); x++) {
                // Takes the top byte of the ARGB int; the mask removes the sign bits that the
                // shift copies in. Example: 0x80FF0000 gives 128.
                alpha = (screenshot.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < leftOffset) {
                        leftOffset = x;
                    }
                    if (x > rightOffset) {
                        rightOffset = x;
                    }
                    if (y < topOffset) {
                        topOffset = y;
                    }
                    if (y > bottomOffset) {
                        bottomOffset = y;
                    }
                }
            }
        }


        if (rightOffset >= leftOffset && bottomOffset >= topOffset) {
            // The offsets are inclusive, hence the +1: left 10 and right 19 give a width of 10.
            cropped = Bitmap.createBitmap(screenshot, leftOffset, topOffset, (rightOffset - leftOffset) + 1, (bottomOffset - topOffset) + 1);
        }
        return cropped;
    }

}
