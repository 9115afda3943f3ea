/*
 * Shows a list of background images. Glide loads each Pair's value into the row thumbnail, and a
 * tap on the thumbnail passes the row position to FullViewClickListener, which uses the same
 * Pair's key.
 */
package app.wallpaper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Pair;

import com.bumptech.glide.Glide;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.Background_Activity;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ImageHolder> {

    public Background_Activity context;
    /**
     * Each Pair's value is the image source shown in the row, and its key is the extra sent on
     * tap.
     */
    public ArrayList<Pair> images;

    public BackgroundAdapter(Background_Activity context, ArrayList<Pair> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter, viewGroup, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).value).into(holder.thumbnail);
        // A new listener is made on every bind, so it carries the position the holder shows now.
        holder.thumbnail.setOnClickListener(new FullViewClickListener(this, position));
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public ImageHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.mImageThumb);
        }
    }
}
