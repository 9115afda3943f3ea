/*
 * Home screen of the edge-lighting app. It builds a horizontal list of ten border themes, wires
 * the border, background, see-all and settings tiles, and shows an exit dialog on Back. A tile
 * click writes a target screen name into the shared static AppHelper.TAG and then calls
 * AppUtils.dispatchNavigation. themeReceiver, registered in onResume and removed in onPause, reads
 * TAG to pick and open that screen, mostly through FullScreenAds and only when a network is
 * available. onCreate also requests storage permissions and, while the "autostart" preference is
 * 0, offers the vendor autostart screen on five device brands. saveColors and loadColors keep a
 * color array in the "aspire.borderlight" preferences as comma-separated hex.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionActivity;
import app.permission.Preferences;
import app.theme.AppHelper;
import app.graphics.Gradient;
import app.ads.fallback.FullScreenAds;
import app.data.RecordList;
import app.support.AppUtils;
import app.wallpaper.adapter.EdgeColorAdapter;
import app.ui.listeners.AutostartDialogClickListener;
import app.ui.listeners.MainExitClickListener;
import app.ui.listeners.MainInstallClickListener;
import app.ui.listeners.MainMenuClickListener;
import app.ui.listeners.MainRateClickListener;
import app.ui.listeners.MainShareClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener  {
    public static RelativeLayout backgroundLayout;
    public LottieAnimationView moreImage;
    public Preferences appPreferences;
    public static RelativeLayout borderLayout;

    public static SharedPreferences.Editor editor;
    public static EdgeColorAdapter edgeColorAdapter;
    /**
     * These static fields are assigned in onCreate and stay null until then; SeeAllThemeActivity
     * reads sharedPreferences through this class, so it depends on MainActivity having been
     * created first.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Package and activity of the vendor autostart settings screen, filled in onCreate only for
     * the five matched brands; on any other device both stay null.
     */
    public String autostartActivity;
    public String autostartPackage;
    public RecyclerView edgeColorRecyclerView;
    public RelativeLayout settingsLayout;

    /**
     * The index stored under AppHelper.SELECTED_BORDER_KEY is looked up in this list, and in the
     * identical list that SeeAllThemeActivity builds, so both must keep the same order.
     */
    public ArrayList<Gradient> themes = new ArrayList<>();

    // Opens the screen whose name was stored in AppHelper.TAG before the broadcast
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        // The action of the received intent is ignored and only TAG decides what opens. For the
        // preview, the saved border index (default 0) picks the theme whose image id and colors
        // travel as extras; an index outside 0 to 9 would make themes.get throw.
        public void onReceive(Context context, Intent intent) {
            if (AppHelper.TAG.equals("EdgeColorPreviewActivity")) {
                Intent intent2 = new Intent(MainActivity.this, EdgeColorPreviewActivity.class);
                intent2.putExtra(AppHelper.THEME_PATH_KEY, MainActivity.this.themes.get(MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0)).themeImageId);
                intent2.putExtra("current_theme_color", MainActivity.this.themes.get(MainActivity.sharedPreferences.getInt(AppHelper.SELECTED_BORDER_KEY, 0)).colors);
                MainActivity.this.startActivity(intent2);
                AppHelper.TAG = "";
            } else if (AppHelper.TAG.equals("SeeAllThemeActivity")) {
                // Without a network this branch does nothing and TAG keeps its value, so the same
                // target is still pending when the next broadcast arrives; the two branches below
                // behave the same way.
                if (FullScreenAds.isNetworkAvailable(MainActivity.this)) {
                    Intent intent3 = new Intent(MainActivity.this, SeeAllThemeActivity.class);
                    FullScreenAds.showFullscreen(MainActivity.this, intent3);
                    AppHelper.TAG = "";
                }
            } else if (AppHelper.TAG.equals("EdgeBorderActivity")) {
                if (FullScreenAds.isNetworkAvailable(MainActivity.this)) {
                    Intent intent3 = new Intent(MainActivity.this, EdgeBorderActivity.class);
                    FullScreenAds.showFullscreen(MainActivity.this, intent3);
                    AppHelper.TAG = "";
                }
            } else if (AppHelper.TAG.equals("ChangeBackgroundActivity"))
                if (FullScreenAds.isNetworkAvailable(MainActivity.this)) {
                    Intent intent3 = new Intent(MainActivity.this, Background_Activity.class);
                    FullScreenAds.showFullscreen(MainActivity.this, intent3);
                    AppHelper.TAG = "";
                }
        }
    };

    /**
     * Integer.toHexString prints the unsigned 32-bit value, so -32768 is stored as "ffff8000". The
     * colors array must hold at least one value, because the trailing comma is removed by
     * shortening the builder by one character.
     */
    public static void saveColors(Context context, int[] colors) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("aspire.borderlight", MODE_PRIVATE).edit();
        final StringBuilder builder = new StringBuilder();

        // append as hex strings
        for (int c : colors) {
            builder.append(Integer.toHexString(c)).append(",");
        }
        // remove the last comma
        builder.setLength(builder.length() - 1);
        editor.putString("aspire.borderlight.colors", builder.toString());
        editor.apply();
    }

    /**
     * Reads the string written by saveColors, or six default colors when nothing is saved, and
     * parses each comma-separated entry back to an int; an entry that is not valid hex throws
     * NumberFormatException.
     */
    public static int[] loadColors(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("aspire.borderlight",
                MODE_PRIVATE);

        // load from string and parse hex
        final String colorsHex = preferences.getString("aspire.borderlight.colors",
                "FFFF8000,FFFF8000,FFFFFFFF,FFFFFFFF,FF00562B,FF00562B");
        final String[] colorsHexSplit = colorsHex.split(",");
        final int length = colorsHexSplit.length;
        final int[] colors = new int[length];
        // Example: "FFFF8000" parses as the long 4294934528, which is above Integer.MAX_VALUE; the
        // int cast keeps the low 32 bits and gives -32768, the same int that saveColors started
        // from.
        for (int i = 0; i < length; i++) {
            // use long to prevent overflow
            colors[i] = (int) Long.parseLong(colorsHexSplit[i], 16);
        }

        return colors;
    }

    /**
     * super.onBackPressed is never called, so Back does not finish the activity here; instead it
     * shows a full-screen exit dialog anchored to the bottom, whose buttons' listeners take over.
     */
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dailog);

        dialog.show();

        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        ImageView ivExit = (ImageView) dialog.findViewById(R.id.mExit);
        ImageView ivShare = (ImageView) dialog.findViewById(R.id.mRate);
        LottieAnimationView ivRate = (LottieAnimationView) dialog.findViewById(R.id.lav_Rate);
        ImageView mAdsLogo = (ImageView) dialog.findViewById(R.id.mAdsLogo);
        TextView mAppName = (TextView) dialog.findViewById(R.id.mAppNAme);
        ImageView mInstall = (ImageView) dialog.findViewById(R.id.mInstall);

        // With fewer than five records, the install button falls back to MainMenuClickListener, and
        // the logo and name keep their layout defaults.
        if (RecordList.items.size() > 4) {
            // Index 4 is the fifth record, which is why the check above requires a size greater
            // than 4.
            Glide.with(this).load(RecordList.items.get(4).iconUrl).into(mAdsLogo);
            mAppName.setText("" + RecordList.items.get(4).title);
            mInstall.setOnClickListener(new MainInstallClickListener(this));
        } else {
            mInstall.setOnClickListener(new MainMenuClickListener(this));
        }
        ivExit.setOnClickListener(new MainExitClickListener(this));
        ivShare.setOnClickListener(new MainShareClickListener(this));
        ivRate.setOnClickListener(new MainRateClickListener(this));
    }

    /**
     * Only the four tiles wired in onCreate reach this method. The background tile needs
     * PermissionActivity.checkPermissions to pass, or the tap does nothing; see-all opens
     * Activity_Settings when the check fails; the border tile has no permission check.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_background:
                if (PermissionActivity.checkPermissions(this)) {
                    // TAG is set before dispatchNavigation, and its value must match one of the
                    // strings that themeReceiver compares against, or no screen opens.
                    AppHelper.TAG = "ChangeBackgroundActivity";
                    AppUtils.dispatchNavigation(this);
                    return;
                }
                return;
            case R.id.rl_border:
                AppHelper.TAG = "EdgeBorderActivity";
                AppUtils.dispatchNavigation(this);
                return;
            case R.id.rl_settings:
                startActivity(new Intent(this, Activity_Settings.class));
                return;
            case R.id.tv_see_all:
                if (PermissionActivity.checkPermissions(this)) {
                    AppHelper.TAG = "SeeAllThemeActivity";
                    AppUtils.dispatchNavigation(this);
                    return;
                }
                startActivity(new Intent(this, Activity_Settings.class));
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is set; the fullscreen flag is set on both sides of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        appPreferences = new Preferences(this);

       sharedPreferences = getSharedPreferences("aspire.borderlight", Context.MODE_PRIVATE);
       editor = sharedPreferences.edit();

        // On API 23 and up, both storage permissions are requested together, with request code 10,
        // if either one is missing; older versions grant them at install time.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }

        // Ask once for autostart on vendors that restrict background start
        if (appPreferences.preferences.getInt("autostart", 0) == 0) {
            String manufacturer = Build.MANUFACTURER;
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by Back or by an outside touch, which leaves btnAllow
            // as its only control.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.autostart_dialog);
            dialog.findViewById(R.id.btnAllow).setOnClickListener(new AutostartDialogClickListener(this, dialog));
            // Xiaomi, oppo and Honor are matched on MANUFACTURER, and Letv and vivo on BRAND, all
            // ignoring case; the dialog is shown only when one of them matches.
            if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                autostartPackage = "com.miui.securitycenter";
                autostartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                dialog.show();
            } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
                autostartPackage = "com.letv.android.letvsafe";
                autostartActivity = "com.letv.android.letvsafe.AutobootManageActivity";
                dialog.show();
            } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                autostartPackage = "com.vivo.permissionmanager";
                autostartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                dialog.show();
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                autostartPackage = "com.coloros.safecenter";
                autostartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                dialog.show();
            } else if (manufacturer.equalsIgnoreCase("Honor")) {
                autostartPackage = "com.huawei.systemmanager";
                autostartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                dialog.show();
            }
        }
        // initBackground runs at the same time as the rest of onCreate, and nothing here waits for it
        // to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.initBackground();
            }
        }).start();

        ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
        moreImage = (LottieAnimationView) findViewById(R.id.mMoreimage);
        edgeColorRecyclerView = (RecyclerView) findViewById(R.id.rv_edge_color);
        settingsLayout = (RelativeLayout) findViewById(R.id.rl_settings);
        RelativeLayout wallpaperLayout = (RelativeLayout) findViewById(R.id.rl_wallpaper);
        RelativeLayout seeAllLayout = (RelativeLayout) findViewById(R.id.tv_see_all);
        RelativeLayout edgeColorLayout = (RelativeLayout) findViewById(R.id.rl_edgeColor);
        borderLayout = (RelativeLayout) findViewById(R.id.rl_border);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_background);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Cleared before filling, so the list holds exactly ten entries at indices 0 to 9.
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
        edgeColorRecyclerView.setHasFixedSize(true);
        // The theme row is horizontal and not reversed. The adapter is kept in a static field so
        // that onResume can refresh it.
        edgeColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The third argument is "main" here and "select" in SeeAllThemeActivity; the theme list
        // passed in is the same.
        edgeColorAdapter = new EdgeColorAdapter(this, this.themes, "main");
        edgeColorRecyclerView.setAdapter(edgeColorAdapter);
        borderLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        seeAllLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        moreImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a network the tap is ignored; otherwise TopRatedApps opens through
                // FullScreenAds.showFullscreen.
                if (FullScreenAds.isNetworkAvailable(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, TopRatedApps.class);
                    FullScreenAds.showFullscreen(MainActivity.this, intent);
                }
            }
        });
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

    /**
     * AppUtils.onActivityResumed and the adapter refresh both run before super.onResume, so the
     * theme rows rebind every time this screen returns.
     */
    public void onResume() {
        AppUtils.onActivityResumed(MainActivity.this, true);
        if (edgeColorAdapter != null) {
            edgeColorAdapter.notifyDataSetChanged();
        }
        super.onResume();
        // One receiver object is registered under five actions built from the package name;
        // whichever one arrives, themeReceiver chooses by TAG.
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".EdgeColorPreviewActivity"));
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".SettingActivity"));
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".SeeAllThemeActivity"));
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".EdgeBorderActivity"));
        registerReceiver(this.themeReceiver, new IntentFilter(getPackageName() + ".ChangeBackgroundActivity"));
    }
}
