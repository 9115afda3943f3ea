/*
 * Previews one colour theme and saves its colours when the screen opens, so the border settings
 * screen starts from this theme. The preview image is a resource id loaded with Glide, and the
 * colours arrive as the "current_theme_color" extra; both are kept in static fields. The settings
 * button sets AppHelper.TAG and hands off to AppUtils.dispatchNavigation. A receiver registered in
 * onResume and removed in onPause then opens EdgeBorderActivity through a full-screen ad while the
 * tag still matches. Applying follows the same live-wallpaper check and chooser dialog as the
 * border settings screen.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Service_Exceed.BorderlightWallpaperService;

import app.ads.fallback.FullScreenAds;
import app.support.AppUtils;
import app.theme.AppHelper;

import com.bumptech.glide.Glide;

public class EdgeColorPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate; EdgeBorderActivity reads it to finish this screen when the user backs out
     * there.
     */
    public static EdgeColorPreviewActivity instance = null;
    public static ImageView previewImage;
    public ImageView backButton;
    public ImageView settingsButton;
    public ImageView applyThemeButton;
    public Dialog dialog;

    public Switch alertSwitch;
    /**
     * Static, so it keeps the colours of an earlier launch when a new intent carries no extras.
     */
    public static int[] currentColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edge_color_preview);
        instance = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initBackground();
            }
        }).start();
        backButton = findViewById(R.id.btnBack);
        TextView title = findViewById(R.id.toolbarTitle);
        settingsButton = findViewById(R.id.iv_setting);
        previewImage = findViewById(R.id.iv_preview_theme);
        applyThemeButton = findViewById(R.id.tv_apply_theme);
        // The extra holds a drawable resource id, which Glide loads; 0 is used when the extra is
        // missing.
        Glide.with(getApplicationContext()).load(getIntent().getIntExtra(AppHelper.THEME_PATH_KEY, 0)).into(previewImage);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentColors = extras.getIntArray("current_theme_color");
        }
        // Saved on every creation, so EdgeBorderActivity's colour buttons show this theme's
        // colours.
        MainActivity.saveColors(getApplicationContext(), currentColors);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        backButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        applyThemeButton.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.iv_setting:
                // The receiver acts only while TAG holds this value, and clears it once it has
                // opened the settings screen.
                AppHelper.TAG = "EdgeBorderActivity2";
                AppUtils.dispatchNavigation(this);
                break;

            case R.id.tv_apply_theme:
                WallpaperManager wallpaperMgr = WallpaperManager.getInstance(EdgeColorPreviewActivity.this);
                if (wallpaperMgr.getWallpaperInfo() != null && wallpaperMgr.getWallpaperInfo().getPackageName().equals(getPackageName()) ) {
                    Toast.makeText(getApplicationContext(), "Apply Success", Toast.LENGTH_SHORT).show();
                } else {
                    dialog = new Dialog(this, R.style.ThemeWithoutCorners);
                    dialog.setCancelable(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.service_enable_dialog);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    alertSwitch = dialog.findViewById(R.id.sw_alert);

                    alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(b){
                                // Saves the theme's colours again just before the chooser opens,
                                // in case they were changed on another screen since this one was
                                // created.
                                MainActivity.saveColors(getApplicationContext(),currentColors);

                                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(EdgeColorPreviewActivity.this, BorderlightWallpaperService.class));
                                EdgeColorPreviewActivity.this.startActivity(intent);
                                EdgeColorPreviewActivity.this.overridePendingTransition(R.anim.introfadein, R.anim.introfadeout);
                            }

                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    // Opens the border settings once the pending settings action is signalled
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent broadcastIntent) {
            // TAG is cleared only when the network is available; without a connection it stays
            // set, so a later broadcast can still open the settings.
            if (AppHelper.TAG.equals("EdgeBorderActivity2")) {
                if (FullScreenAds.isNetworkAvailable(EdgeColorPreviewActivity.this)) {
                    Intent intent = new Intent(EdgeColorPreviewActivity.this, EdgeBorderActivity.class);
                    FullScreenAds.showFullscreen(EdgeColorPreviewActivity.this, intent);
                    AppHelper.TAG = "";
                }
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Registered again in onResume, so a hidden screen opens nothing. Unregistering a
        // receiver that is not registered throws; the exception is caught.
        if (this.themeReceiver != null) {
            try {
                unregisterReceiver(this.themeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(EdgeColorPreviewActivity.this);
        // Keeps the apply dialog's switch in step with whether this package's live wallpaper is
        // active, and closes the dialog in either case.
        if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            if (alertSwitch != null){
                dialog.dismiss();
                alertSwitch.setChecked(true);

            }
        } else {
            if (alertSwitch != null){
                dialog.dismiss();
                alertSwitch.setChecked(false);

            }
        }
        super.onResume();
        AppUtils.onActivityResumed(this, true);
        // Registered each time the screen resumes, listening for the package-scoped action name
        // that matches AppHelper.TAG.
        registerReceiver(themeReceiver, new IntentFilter(getPackageName() + ".EdgeBorderActivity2"));
    }
}
