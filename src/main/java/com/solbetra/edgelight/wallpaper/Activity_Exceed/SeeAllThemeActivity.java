/*
 * Full theme picker: a two-column grid of the same ten themes as the home screen, plus a switch
 * that sets or clears this app's live wallpaper. Opening a preview goes through AppHelper.TAG:
 * themeReceiver, registered in onResume and removed in onPause, opens EdgeColorPreviewActivity
 * only when TAG is "EdgeColorPreviewActivity2" and a network is available, reading the chosen
 * index from MainActivity's static preferences. The switch state comes from
 * WallpaperManager.getWallpaperInfo in both onCreate and onResume. WallpaperCheckListener turns
 * user toggles into the system live-wallpaper chooser or a clear().
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SeeAllBackClickListener;
import app.wallpaper.adapter.EdgeColorAdapter;
import app.theme.AppHelper;
import app.graphics.Gradient;
import app.ads.fallback.FullScreenAds;
import app.support.AppUtils;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Service_Exceed.BorderlightWallpaperService;

import java.io.IOException;
import java.util.ArrayList;

public class SeeAllThemeActivity extends BaseActivity {
    /**
     * instance holds the most recently created screen and is set in onCreate; wallpaperSwitch is
     * also static and is replaced each time the screen is created.
     */
    public static SeeAllThemeActivity instance;
    public static Switch wallpaperSwitch;
    public EdgeColorAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<Gradient> themes = new ArrayList<>();
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // MainActivity.sharedPreferences is null unless MainActivity.onCreate has run. If the
            // network is down, TAG is left unchanged and nothing opens.
            if (AppHelper.TAG.equals("EdgeColorPreviewActivity2") && FullScreenAds.isNetworkAvailable(SeeAllThemeActivity.this)) {
                Intent intent2 = new Intent(SeeAllThemeActivity.this, EdgeColorPreviewActivity.class);
                intent2.putExtra(AppHelper.THEME_PATH_KEY, SeeAllThemeActivity.this.themes.get(MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0)).themeImageId);
                intent2.putExtra("current_theme_color", SeeAllThemeActivity.this.themes.get(MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0)).colors);
                FullScreenAds.showFullscreen(SeeAllThemeActivity.this, intent2);
                AppHelper.TAG = "";
            }
        }
    };

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_see_all_theme);
        instance = this;
        new Thread(new Runnable() {
            public void run() {
                    SeeAllThemeActivity.this.initBackground();
            }
        }).start();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_select_theme);
        findViewById(R.id.btnBack).setOnClickListener(new SeeAllBackClickListener(this));
        wallpaperSwitch = (Switch) findViewById(R.id.sw_set_wallpaper);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // The switch is set before its listener is attached, so this initial state starts no
        // wallpaper change.
        if (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            wallpaperSwitch.setChecked(false);
        } else {
            wallpaperSwitch.setChecked(true);
        }
        wallpaperSwitch.setOnCheckedChangeListener(new WallpaperCheckListener());
        this.themes.clear();
        this.themes.add(new Gradient(R.drawable.border_bg1, R.drawable.theme_1, AppHelper.shadowColors, "theme_1"));
        this.themes.add(new Gradient(R.drawable.border_bg2, R.drawable.theme_2, AppHelper.redPurpleColors, "theme_2"));
        this.themes.add(new Gradient(R.drawable.border_bg3, R.drawable.theme_3, AppHelper.yellowRedColors, "theme_3"));
        this.themes.add(new Gradient(R.drawable.border_bg4, R.drawable.theme_4, AppHelper.purpleBlueColors, "theme_4"));
        this.themes.add(new Gradient(R.drawable.border_bg5, R.drawable.theme_5, AppHelper.orangeRedColors, "theme_5"));
        this.themes.add(new Gradient(R.drawable.border_bg6, R.drawable.theme_6, AppHelper.blueColors, "theme_6"));
        this.themes.add(new Gradient(R.drawable.border_bg7, R.drawable.theme_7, AppHelper.pinkColors, "theme_7"));
        this.themes.add(new Gradient(R.drawable.border_bg8, R.drawable.theme_8, AppHelper.pinkBlueColors, "theme_8"));
        this.themes.add(new Gradient(R.drawable.border_bg9, R.drawable.theme_9, AppHelper.blueRedColors, "theme_9"));
        this.themes.add(new Gradient(R.drawable.border_bg10, R.drawable.theme_10, AppHelper.creamColors, "theme_10"));
        this.recyclerView.setHasFixedSize(true);
        // Two columns, scrolling vertically. The saved SELECTED_BORDER_KEY index is looked up in
        // this list just as MainActivity looks it up in its own, so both lists keep one order.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.adapter = new EdgeColorAdapter(this, this.themes, "select");
        this.recyclerView.setAdapter(this.adapter);
    }

    public void onPause() {
        super.onPause();
        // Registered again in onResume, so a hidden screen opens nothing.
        if (this.themeReceiver != null) {
            try {
                unregisterReceiver(this.themeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume() {
        super.onResume();
        AppUtils.onActivityResumed(this, true);
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".EdgeColorPreviewActivity2"));
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // The listener is attached by now. setChecked(true) calls it, and it returns at once
        // because the wallpaper is ours. setChecked(false) on a checked switch calls it with
        // false, and clear() is skipped because the wallpaper is not ours. Example: the user turns
        // the switch on, cancels the chooser, returns, and the switch drops back to off.
        if (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            wallpaperSwitch.setChecked(false);
        } else {
            wallpaperSwitch.setChecked(true);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Turning the switch on while another wallpaper is active opens the system chooser preset to
     * BorderlightWallpaperService; turning it on while this package's wallpaper is already active
     * does nothing.
     */
    public class WallpaperCheckListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(SeeAllThemeActivity.this.getApplicationContext());
                if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(SeeAllThemeActivity.this.getPackageName())) {
                    return;
                }
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(SeeAllThemeActivity.this, BorderlightWallpaperService.class));
                SeeAllThemeActivity.this.startActivity(intent);
                SeeAllThemeActivity.this.overridePendingTransition(R.anim.introfadein, R.anim.introfadeout);
                return;
            }
            // Turning the switch off clears the wallpaper only when the active live wallpaper
            // belongs to this package; an IOException from clear() is printed and the window flag
            // is still set.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(SeeAllThemeActivity.this);
            if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(SeeAllThemeActivity.this.getPackageName())) {
                try {
                    wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SeeAllThemeActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
}
