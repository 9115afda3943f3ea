/*
 * On click, starts an ACTION_VIEW intent for the stored app link from the main activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.RecordList;

import com.solbetra.edgelight.wallpaper.Activity_Exceed.MainActivity;

/**
 * Opens the link of the app promoted in the exit dialog (RecordList.items.get(4)).
 */
public class MainInstallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainInstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as fewer than five items, a null link or no app able to open it, is
        // only printed, so the click then does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(RecordList.items.get(4).packageUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
