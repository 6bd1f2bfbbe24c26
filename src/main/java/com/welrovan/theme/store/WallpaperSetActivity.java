package com.welrovan.theme.store;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.progress.MyProgressBar;

import app.device.RomUtils;
import app.theme3.DialogClickListener;
import app.theme3.SetWallpaperTask;
import model.WallpaperItem2;
import util.ResultUtils;

/**
 * Shows an image, a local one (intent data) or a store wallpaper (extra wallpaper_data), and sets
 * it on the home screen, the lock screen or both; the store's wallpaper is downloaded first, with
 * its progress on the bar. The set wallpaper is kept in "Mine".
 */
public class WallpaperSetActivity extends AppCompatActivity {

    public Uri wallpaperUri;
    public WallpaperItem2 wallpaperData;
    public ImageView preview;
    public MyProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set_activity);
        preview = findViewById(R.id.wallpaper_set_preview);
        progressBar = findViewById(R.id.wallpaper_set_progress);
        wallpaperUri = getIntent().getData();
        wallpaperData = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
        if (wallpaperUri != null) {
            Glide.with(this).load(wallpaperUri).into(preview);
        } else if (wallpaperData != null) {
            setTitle(wallpaperData.name);
            Glide.with(this).load(ResultUtils.resolve(wallpaperData.previewUrl).toString()).into(preview);
        } else {
            finish();
            return;
        }
        findViewById(R.id.wallpaper_set_button).setOnClickListener(v -> chooseTarget());
    }

    /**
     * Where the system has separate home and lock wallpapers the user picks the target first;
     * otherwise the home wallpaper is set.
     */
    public void chooseTarget() {
        if (RomUtils.supportsWallpaperTargets()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            builder.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new DialogClickListener(this, 1)).show();
            Drawable background = builder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
            }
        } else {
            new SetWallpaperTask(this, this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
