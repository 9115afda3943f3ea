/*
 * Lets the user tune the border effect on a settings screen: six colour slots, cycle speed, border
 * size and notch geometry, all saved to the "aspire.borderlight" preferences. In onCreate each
 * control is first given its saved value (or a default), and only then gets a listener. From then
 * on, each change writes straight back to preferences or to MainActivity's colour store. Colour
 * buttons open a picker dialog whose OK result replaces one slot and repaints all six buttons. The
 * apply button either confirms that this package's live wallpaper is already active or shows a
 * dialog whose switch opens the system live-wallpaper chooser; onResume keeps that switch in step
 * with the live wallpaper in use.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.solbetra.edgelight.wallpaper.Service_Exceed.BorderlightWallpaperService;

import app.support.AppUtils;
import app.theme.AppHelper;

public class EdgeBorderActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView applyButton;
    public TextView resetButton;
    public SharedPreferences preferences;
    public Switch enableNotchSwitch;

    public LinearLayout enableNotchLayout;
    /**
     * Written into the picker's first initial-colour slot each time a colour button opens the
     * picker.
     */
    public int selectedColorIndex = -1;
    public Switch alertSwitch;
    /**
     * Holds the most recent service-enable dialog; onResume dismisses it once alertSwitch shows
     * that a dialog has been built.
     */
    public Dialog dialog;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.tv_apply:
                WallpaperManager mgr = WallpaperManager.getInstance(EdgeBorderActivity.this);
                // getWallpaperInfo returns null when no live wallpaper is set, so the dialog is
                // shown both for a static wallpaper and for another app's live wallpaper.
                if (mgr.getWallpaperInfo() != null && mgr.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                    Toast.makeText(getApplicationContext(), "Apply Success", Toast.LENGTH_SHORT).show();
                } else {
                    dialog = new Dialog(this, R.style.ThemeWithoutCorners);
                    dialog.setCancelable(false);
                    // The no-title feature must be requested before setContentView, or the
                    // framework throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.service_enable_dialog);
                    // Sizing is applied after the content is set, so the dialog spans the screen
                    // width and fits its content's height.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    // Kept in a field so onResume can dismiss the dialog and update the switch
                    // after the user returns from the chooser.
                    alertSwitch = dialog.findViewById(R.id.sw_alert);
                    alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Only switching on acts; switching off leaves everything as it is.
                            if(b){
                                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                // The chooser opens with this app's BorderlightWallpaperService
                                // preselected.
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(EdgeBorderActivity.this, BorderlightWallpaperService.class));
                                EdgeBorderActivity.this.startActivity(intent);
                                EdgeBorderActivity.this.overridePendingTransition(R.anim.introfadein, R.anim.introfadeout);
                            }
                        }
                    });
                    dialog.show();
                }
                break;

            case R.id.tv_reset_color:
                // Resets the selected border theme to index 0, and refreshes the main screen's
                // list only if that adapter has been created.
                MainActivity.editor.putInt(AppHelper.SELECTED_BORDER_KEY, 0).apply();
                if (MainActivity.edgeColorAdapter != null) {
                    MainActivity.edgeColorAdapter.notifyDataSetChanged();
                }
                // The first theme's six colours, one per color button.
                MainActivity.saveColors(getApplicationContext(), AppHelper.shadowColors);
                // Repaints the six buttons from the colours just saved.
                updateColorButtons();
                break;
            default:
                break;
        }
    }

    /**
     * Each instance is bound to one colour slot, from 0 to 5 as passed by bindColorButton, and
     * opens a fresh picker dialog on every click.
     */
    public class ColorButtonClickListener implements View.OnClickListener {
        public final int index;

        public ColorButtonClickListener(int colorPickerIndex) {
            index = colorPickerIndex;
        }

        @Override
        public void onClick(View v) {
            final c.e.a.g.c_2 colorPicker = new c.e.a.g.c_2(EdgeBorderActivity.this);
            colorPicker.a.setTitle("Choose color");
            colorPicker.h[0] = selectedColorIndex;
            colorPicker.c.setRenderer(b.u.c_2.n(1));
            colorPicker.c.setDensity(12);
            // Live colour changes while dragging are received but ignored; only the OK result is
            // stored.
            c.e.a.e_2 listener = new c.e.a.e_2() {
                @Override
                public void a(int colorIntCurrent) {
                }
            };
            colorPicker.c.r.add(listener);
            // OK stores the picked colour in this button's slot and repaints the buttons.
            c.e.a.g.a_2 listener2 = new c.e.a.g.a_2() {
                @Override
                public void a(DialogInterface dialog, int selectedColor) {
                    int[] savedColors = MainActivity.loadColors(EdgeBorderActivity.this);
                    // Assumes loadColors returns at least six entries, since index runs up to 5.
                    savedColors[index] = selectedColor;
                    MainActivity.saveColors(getApplicationContext(), savedColors);
                    updateColorButtons();
                }
            };
            c.e.a.g.b_2 onClickListener = new c.e.a.g.b_2(colorPicker, listener2);
            AlertDialog.Builder builder = colorPicker.a;
            builder.setPositiveButton("ok", onClickListener);
            DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            // Cancel only dismisses, so the saved colours are left unchanged.
            builder.setNegativeButton("cancel", onClickListener2);
            Context context = builder.getContext();
            c.e.a.c_2 colorPickerView = colorPicker.c;
            Integer[] colors = colorPicker.h;
            // A null entry at the chosen index gives -1 as the picker's starting colour.
            int indexInDelegateColors = colorPicker.c(colors);

            colorPickerView.i = colors;
            colorPickerView.j = indexInDelegateColors;
            Integer color = colors[indexInDelegateColors];
            colorPickerView.c(color == null ? -1 : color, true);
            colorPicker.c.setShowBorder(true);
            // Both sliders use the default_slider_height dimension and are added to the layout
            // before the dialog is created and shown.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, c.e.a.g.c_2.a(context, R.dimen.default_slider_height));
            colorPicker.d = new c.e.a.i.c_2(context);
            colorPicker.d.setLayoutParams(lp);

            colorPicker.b.addView(colorPicker.d);
            colorPicker.c.setLightnessSlider(colorPicker.d);

            colorPicker.d.setColor(colorPicker.b(colorPicker.h));
            colorPicker.d.setShowBorder(true);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, c.e.a.g.c_2.a(context, R.dimen.default_slider_height));
            colorPicker.e = new c.e.a.i.b_2(context);

            colorPicker.e.setLayoutParams(lp2);
            colorPicker.b.addView(colorPicker.e);
            colorPicker.c.setAlphaSlider(colorPicker.e);
            colorPicker.e.setColor(colorPicker.b(colorPicker.h));
            colorPicker.e.setShowBorder(true);
            // Built and shown only after both sliders are attached, so they appear in the dialog.
            colorPicker.a.create().show();
        }
    }

    public class PrefSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final String prefKey;

        public PrefSeekBarListener(String preferenceKey) {
            this.prefKey = preferenceKey;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Every progress step writes the value at once; apply commits asynchronously, so
            // dragging produces many small writes.
            preferences.edit().putInt(prefKey, i).apply();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Do nothing by default
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Do nothing by default
        }
    }

    public class ConfigHelpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final String prefKey;

        public ConfigHelpSeekBarListener(String preferenceKey) {
            this.prefKey = preferenceKey;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            preferences.edit().putInt(prefKey, i).apply();
        }

        // The config help flag stays set only while the user drags the bar
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            preferences.edit().putBoolean("aspire.borderlight.showconfighelp", true).apply();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            preferences.edit().putBoolean("aspire.borderlight.showconfighelp", false).apply();
        }
    }

    public class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Shows or hides the notch controls and stores the same state, so the screen and the
            // preference never disagree after a toggle.
            if (b) {
                enableNotchLayout.setVisibility(View.VISIBLE);
                preferences.edit().putBoolean("aspire.borderlight.enablenotch", true).apply();
            } else {
                enableNotchLayout.setVisibility(View.GONE);
                preferences.edit().putBoolean("aspire.borderlight.enablenotch", false).apply();
            }
        }
    }

    public final void bindColorButton(int id, int colorPickerIndex) {
        findViewById(id).setOnClickListener(new ColorButtonClickListener(colorPickerIndex));
    }

    public final void setupSeekBar(int id, String preferenceKey) {
        SeekBar seekBar = findViewById(id);
        // Only speed and size have defaults here (10 and 20). For example, on a first launch with
        // no saved key, the size bar starts at 20; any other id keeps its layout's progress.
        switch (id) {
            case R.id.sb_speed:
                seekBar.setProgress(preferences.getInt(preferenceKey, 10));
                break;
            case R.id.sb_size:
                seekBar.setProgress(preferences.getInt(preferenceKey, 20));
                break;
            default:
                break;
        }
        // Attached after setProgress, so restoring the saved value does not write it back.
        seekBar.setOnSeekBarChangeListener(new PrefSeekBarListener(preferenceKey));
    }

    public final void setupNotchSeekBar(int id, String preferenceKey) {
        SeekBar seekBar = findViewById(id);
        switch (id) {
            // Defaults when nothing is saved: both radii 30, notch height 80, centre width 88,
            // side width 92, top width 43, bottom width 98.
            case R.id.sb_radius_top:
                seekBar.setProgress(preferences.getInt(preferenceKey, 30));
                break;
            case R.id.sb_radius_bottom:
                seekBar.setProgress(preferences.getInt(preferenceKey, 30));
                break;
            case R.id.sb_notch_height:
                seekBar.setProgress(preferences.getInt(preferenceKey, 80));
                break;
            case R.id.sb_notch_center_width:
                seekBar.setProgress(preferences.getInt(preferenceKey, 88));
                break;
            case R.id.sb_notch_sides_width:
                seekBar.setProgress(preferences.getInt(preferenceKey, 92));
                break;
            case R.id.sb_notch_width_top:
                seekBar.setProgress(preferences.getInt(preferenceKey, 43));
                break;
            case R.id.sb_notch_width_bottom:
                seekBar.setProgress(preferences.getInt(preferenceKey, 98));
                break;
            default:
                break;
        }
        // As in setupSeekBar, the listener is attached after the restore, so it records only user
        // changes and drags.
        seekBar.setOnSeekBarChangeListener(new ConfigHelpSeekBarListener(preferenceKey));
    }

    @SuppressLint("NewApi")
    public void updateColorButtons() {
        // Slots 0 to 5 tint the six buttons in order, so loadColors must return at least six
        // colours.
        int[] savedColors = MainActivity.loadColors(this);
        findViewById(R.id.buttonColor1).getBackground().setTint(savedColors[0]);
        findViewById(R.id.buttonColor2).getBackground().setTint(savedColors[1]);
        findViewById(R.id.buttonColor3).getBackground().setTint(savedColors[2]);
        findViewById(R.id.buttonColor4).getBackground().setTint(savedColors[3]);
        findViewById(R.id.buttonColor5).getBackground().setTint(savedColors[4]);
        findViewById(R.id.buttonColor6).getBackground().setTint(savedColors[5]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edge_border);
        preferences = getSharedPreferences("aspire.borderlight", Context.MODE_PRIVATE);
        // initBackground runs on a separate thread, so layout inflation and control setup below do
        // not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initBackground();
            }
        }).start();
        backButton = findViewById(R.id.btnBack);
        TextView title = findViewById(R.id.toolbarTitle);
        applyButton = findViewById(R.id.tv_apply);
        resetButton = findViewById(R.id.tv_reset_color);

        SeekBar seekBarSpeed = findViewById(R.id.sb_speed);
        SeekBar seekBarSize = findViewById(R.id.sb_size);
        SeekBar seekBarTopRadius = findViewById(R.id.sb_radius_top);
        SeekBar seekBarBottomRadius = findViewById(R.id.sb_radius_bottom);
        enableNotchSwitch = findViewById(R.id.sw_enable_notch);
        enableNotchLayout = findViewById(R.id.ll_enable_notch);
        SeekBar seekBarNotchDepth = findViewById(R.id.sb_notch_height);
        SeekBar seekBarNotchMiddleWidth = findViewById(R.id.sb_notch_center_width);
        SeekBar seekBarNotchSidesWidth = findViewById(R.id.sb_notch_sides_width);
        SeekBar seekBarNotchSidesTopWidth = findViewById(R.id.sb_notch_width_top);
        SeekBar seekBarNotchSidesBottomWidth = findViewById(R.id.sb_notch_width_bottom);
        TextView buttonColor1 = findViewById(R.id.buttonColor1);
        TextView buttonColor2 = findViewById(R.id.buttonColor2);
        TextView buttonColor3 = findViewById(R.id.buttonColor3);
        TextView buttonColor4 = findViewById(R.id.buttonColor4);
        TextView buttonColor5 = findViewById(R.id.buttonColor5);
        TextView buttonColor6 = findViewById(R.id.buttonColor6);
        RelativeLayout layout_border_type = findViewById(R.id.rl_border_type);
        RelativeLayout layout_colors = findViewById(R.id.rl_colors);
        RelativeLayout layout_enable_notch = findViewById(R.id.rl_enable_notch);
        RelativeLayout layout_enable_hole = findViewById(R.id.rl_enable_hole);
        RelativeLayout layout_enable_infinity = findViewById(R.id.rl_enable_infinity);

        // Buttons are tinted before their click listeners are bound, so the first paint shows the
        // stored colours.
        updateColorButtons();
        bindColorButton(R.id.buttonColor1, 0);
        bindColorButton(R.id.buttonColor2, 1);
        bindColorButton(R.id.buttonColor3, 2);
        bindColorButton(R.id.buttonColor4, 3);
        bindColorButton(R.id.buttonColor5, 4);
        bindColorButton(R.id.buttonColor6, 5);
        setupSeekBar(R.id.sb_speed, "aspire.borderlight.cyclespeed");
        setupSeekBar(R.id.sb_size, "aspire.borderlight.bordersize");
        // Keys pair each notch bar with its stored value; the top and bottom side-width bars are
        // set up in the reverse order of their declaration, which changes nothing since each call
        // is independent.
        setupNotchSeekBar(R.id.sb_radius_bottom, "aspire.borderlight.radiusbottom");
        setupNotchSeekBar(R.id.sb_radius_top, "aspire.borderlight.radiustop");
        setupNotchSeekBar(R.id.sb_notch_height, "aspire.borderlight.notchheight");
        setupNotchSeekBar(R.id.sb_notch_center_width, "aspire.borderlight.notchmiddlewidth");
        setupNotchSeekBar(R.id.sb_notch_sides_width, "aspire.borderlight.notchsideswidth");
        setupNotchSeekBar(R.id.sb_notch_width_bottom, "aspire.borderlight.notchsideweighthbottom");
        setupNotchSeekBar(R.id.sb_notch_width_top, "aspire.borderlight.notchsideweighthtop");

        // Restores the notch toggle; the notch section is visible only when the stored flag is
        // true, and false is assumed when nothing is stored.
        if (preferences.getBoolean("aspire.borderlight.enablenotch", false)) {
            enableNotchLayout.setVisibility(View.VISIBLE);
            // Writing the value just read makes the key explicitly present from now on.
            preferences.edit().putBoolean("aspire.borderlight.enablenotch", true).apply();
            // setChecked runs before the NotchToggleListener is attached below, so this restore
            // triggers no callback.
            enableNotchSwitch.setChecked(true);
        } else {
            enableNotchLayout.setVisibility(View.GONE);
            preferences.edit().putBoolean("aspire.borderlight.enablenotch", false).apply();
            enableNotchSwitch.setChecked(false);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Listeners are attached last, after every control holds its restored state.
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        enableNotchSwitch.setOnCheckedChangeListener(new NotchToggleListener());
    }

    @Override
    public void onResume() {
        // Sync the dialog switch with whether this app's live wallpaper is active
        WallpaperManager mgr = WallpaperManager.getInstance(EdgeBorderActivity.this);
        // Same active-wallpaper test as the apply button; if this package's wallpaper is now live,
        // the dialog closes and its switch shows on.
        if (mgr.getWallpaperInfo() != null && mgr.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            // alertSwitch is set only after a dialog has been built, so a non-null switch also
            // means dialog is non-null.
            if (alertSwitch != null){
                dialog.dismiss();
                alertSwitch.setChecked(true);

            }
        } else {
            // Otherwise the dialog still closes, and the switch shows off.
            if (alertSwitch != null){
                dialog.dismiss();
                alertSwitch.setChecked(false);

            }
        }
        AppUtils.onActivityResumed(this, true);
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Finishes the preview and see-all screens if they are still open, so backing out of this
        // screen also closes them.
        if (SeeAllThemeActivity.instance != null) {
            SeeAllThemeActivity.instance.finish();
        }
        if (EdgeColorPreviewActivity.instance != null) {
            EdgeColorPreviewActivity.instance.finish();
        }
        super.onBackPressed();
    }
}
