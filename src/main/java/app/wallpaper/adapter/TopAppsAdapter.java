/*
 * Binds promoted-app Records to rows. The title goes to the name text, Glide loads the icon URL,
 * and each row gets an AppLinkClickListener for its position. That listener also uses the activity
 * field to start the link intent.
 */
package app.wallpaper.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Record;

import com.bumptech.glide.Glide;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Activity_Exceed.TopRatedApps;

import java.util.ArrayList;

/**
 * Promoted apps list: each Record supplies a title and an icon URL, and a tap opens its link.
 */
public class TopAppsAdapter extends RecyclerView.Adapter<TopAppsAdapter.AppHolder> {

    public ArrayList<Record> apps;
    public TopRatedApps activity;

    public TopAppsAdapter(TopRatedApps activity, ArrayList<Record> appsList) {
        this.apps = appsList;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adsitem, viewGroup, false);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Logs every bound title at error level under the "@@TAG" tag.
        Log.e("@@TAG", "onBindViewHolder: "+apps.get(position).title);
        holder.nameText.setText(apps.get(position).title);
        Glide.with(activity).load(apps.get(position).iconUrl).into(holder.icon);
        // The listener takes only the position and reads the link from RecordList.items, not from
        // apps.
        holder.itemView.setOnClickListener(new AppLinkClickListener(this, position));

    }


    public class AppHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameText;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.mAppIcon);
            nameText = view.findViewById(R.id.mAppName);
        }
    }


}
