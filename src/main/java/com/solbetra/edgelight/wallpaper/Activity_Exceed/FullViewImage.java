/*
 * Shows one image full screen, taken by URL from the "image" intent extra, and offers two actions
 * on it. Setting it as wallpaper asks Yes or No, then loads a bitmap with Glide, whose listener
 * hands it to WallpaperManager and reports each outcome in a toast. Downloading goes to
 * DownloadClickListener, whose ad callbacks later read this activity's public imageUrl and
 * saveDirectory, so onCreate assigns both before wiring that button. onCreate also stores a
 * configured OkHttpClient in the static field d_2.a and creates the c.c.f.a_2 instance once per
 * process.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.support.AppUtils;

import c.c.f.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FullViewImage extends BaseActivity {
    public ImageView backButton;
    public TextView setWallpaperButton;
    public TextView downloadButton;
    public ImageView fullImageView;
    /**
     * Null if the intent has no "image" extra. The wallpaper load and the ad callbacks read it
     * after onCreate.
     */
    public String imageUrl;
    /**
     * The Pictures directory path plus "/EdgesImage", built as a string; nothing here creates the
     * folder.
     */
    public String saveDirectory;
    public WallpaperManager wallpaperManager;

    @Override
    public void onBackPressed() {
        // The on-screen back button is routed here too, so both of them just finish the activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_image);

        // Runs alongside the view setup below, so nothing here may rely on initBackground having
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initBackground();
            }
        }).start();


        backButton = findViewById(R.id.btnBack);
        setWallpaperButton = findViewById(R.id.mSetwallpaper);
        downloadButton = findViewById(R.id.mDownload);
        fullImageView = findViewById(R.id.mFullviewImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("image");
        // Networking client with a 10 MB disk cache and 60 second timeouts
        Context appContext = getApplicationContext();
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        clientBuilder.cache(new Cache(new File(appContext.getCacheDir(), "cache_an"), 10485760));
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60L, unit);
        clientBuilder.readTimeout(60L, unit);
        clientBuilder.writeTimeout(60L, unit);
        // This is a static field, so each creation of this activity replaces the client for all
        // code that reads it.
        d_2.a = clientBuilder.build();
        c.c.f.b_2.a();
        // Double-checked locking: the outer test skips the lock once the instance exists. The
        // inner test stops two threads that both passed the outer test from each creating an
        // instance.
        if (c.c.f.a_2.c == null) {
            synchronized (c.c.f.a_2.class) {
                if (c.c.f.a_2.c == null) {
                    c.c.f.a_2.c = new c.c.f.a_2(new c.c.a.a_2(c.c.f.a_2.b));
                }
            }
        }
        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/EdgesImage";
        // This load only fills the preview; the wallpaper action loads the same URL again as a
        // bitmap.
        Glide.with(this).load(imageUrl).into(fullImageView);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FullViewImage.this);
                builder.setTitle("Set As WallPaper");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Loads the bitmap at its original size
                        Glide.with(FullViewImage.this).asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // runOnUiThread posts the toast to the main thread, whichever
                                // thread Glide calls this listener on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(FullViewImage.this, "Fail to load image..", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Returning false lets Glide still pass the failure on to its
                                // target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // setBitmap can throw IOException. Only that exception is caught
                                // here, and it gets its own failure toast plus a stack trace.
                                try {
                                    wallpaperManager.setBitmap(resource);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(FullViewImage.this, "Wallpaper Set to Home screen.", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (IOException ioException) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(FullViewImage.this, "Fail to set wallpaper", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    ioException.printStackTrace();
                                }
                                // The future from submit is not kept, so this listener is the only
                                // place the bitmap is used.
                                return false;
                            }
                        }).submit();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // The name is fixed once per onCreate, so every download started from this screen uses it.
        // It is "JPEG_", then the creation time as year, month and day, an underscore, hours,
        // minutes and seconds, then "_.jpg".
        String dateformat = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "JPEG_" + dateformat + "_.jpg";

        downloadButton.setOnClickListener(new DownloadClickListener(this, fileName));



    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        AppUtils.onActivityResumed(FullViewImage.this, true);
    }
}
