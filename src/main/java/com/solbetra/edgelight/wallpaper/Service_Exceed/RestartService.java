package com.solbetra.edgelight.wallpaper.Service_Exceed;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * On any broadcast, opens the system live wallpaper picker with this wallpaper service
 * preselected.
 */
public class RestartService extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Started from the receiver's context, outside any activity, so it needs a new task.
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, BorderlightWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
