/*
 * Shows a store theme that may not be downloaded yet: its Prime badge, preview, likes and a
 * DownLoadButton that drives the download. The button gets a reference to this activity, and the
 * activity observes the ThemeDownloader view model. Progress updates set DownloadHandler.state to
 * 1 and move the button's bar. The final result sets state back to 0 and switches the button to
 * apply on success, or back to download with a toast on failure. showPrimeDialog is static so
 * other screens, such as ThemeApplyActivity, can reuse it.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;

import java.io.File;
import java.io.IOException;

import app.animation.ClickHandler2;
import app.colorinfo.ThemeDownloadDialog;
import app.select.handlers.ActionClickListener;
import app.theme.model.ThemeInfo;
import app.util.FileUtils;
import app.wallpaper.ThemeDownloader;
import util.ResultUtils;

/**
 * A store theme not yet on the device (extra theme_data): its preview and likes, and the button
 * that downloads it and then applies it. A Prime theme opens the Prime dialog instead unless the
 * user has Prime.
 */
public class ThemeDownloadActivity extends AppCompatActivity {

    /** The download state: 0 idle, 1 downloading. */
    public static final class DownloadHandler extends Handler {
        /**
         * The shown code changes this only inside the two LiveData observers in onCreate, which
         * run on the main thread.
         */
        public int state;

        public DownloadHandler() {
            // It is bound to the main looper explicitly, so it does not depend on the thread that
            // creates it.
            super(Looper.getMainLooper());
        }
    }

    public ThemeInfo themeInfo;
    public Context mContext;
    public ThemeDownloader viewModel;
    public final DownloadHandler downloadHandler = new DownloadHandler();
    public ThemeDownloadDialog downloadDialog;
    public DownLoadButton downloadButton;
    public int likeNum;
    public boolean isLike;
    public TextView likeNumText;
    public ImageView likeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.theme_download_activity);
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        if (themeInfo == null) {
            finish();
            return;
        }
        setTitle(themeInfo.label);
        ((TextView) findViewById(R.id.theme_download_name)).setText(themeInfo.label);
        findViewById(R.id.theme_download_prime).setVisibility(themeInfo.isPrime ? android.view.View.VISIBLE : android.view.View.GONE);
        // With no path, the preview keeps whatever the layout gives it.
        if (themeInfo.path != null && !themeInfo.path.isEmpty()) {
            Glide.with(this).load(ResultUtils.resolve(themeInfo.path).toString())
                    .into((ImageView) findViewById(R.id.theme_download_preview));
        }
        // Likes here are keyed by themeId, while ThemeApplyActivity keys them by name or package
        // name.
        likeNum = ThemeStoreUtils.getThemeLikeNum(this, themeInfo.likeCount, themeInfo.themeId);
        isLike = ThemeStoreUtils.getThemeIsLike(this, themeInfo.themeId);
        likeNumText = findViewById(R.id.theme_download_like_num);
        likeIcon = findViewById(R.id.theme_download_like);
        likeNumText.setText(String.valueOf(likeNum));
        likeIcon.setImageResource(isLike ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeIcon.setOnClickListener(new ActionClickListener(this, 4));

        viewModel = new ViewModelProvider(this).get(ThemeDownloader.class);
        downloadButton = findViewById(R.id.theme_download_button);
        // The button gets its activity before the click handler is attached, so a tap always finds
        // it.
        downloadButton.downloadActivity = this;
        downloadButton.setOnClickListener(new ClickHandler2(downloadButton, 6));
        // Observers are bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop at destroy. The pair's first and second are passed on to setProgress
        // unchanged.
        viewModel.progressData.observe(this, progress -> {
            downloadHandler.state = 1;
            downloadButton.setProgress(progress.first, progress.second);
        });
        viewModel.downloadResult.observe(this, ok -> {
            downloadHandler.state = 0;
            if (ok) {
                // On success, the button switches to apply and two broadcasts restricted to this
                // package go out, reaching receivers that are not exported, such as
                // ThemeEachCategoryActivity's.
                downloadButton.setStatus(DownLoadButton.STATUS_APPLY);
                // the new-themes list reloads its state
                sendBroadcast(new Intent(".action_theme_download_label").setPackage(getPackageName()));
                // and the category lists refresh: the theme is installed
                sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(getPackageName()));
            } else {
                downloadButton.setStatus(DownLoadButton.STATUS_DOWNLOAD);
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
        // If the theme's folder already exists, the button starts in apply state and the download
        // is skipped. The path is the same themeDir plus fileName join used by ThemeApplyActivity.
        if (new File(FileUtils.themeDir + themeInfo.fileName).exists()) {
            downloadButton.setStatus(DownLoadButton.STATUS_APPLY);
        }
    }

    /** Puts back the system's default wallpaper (for a theme that brings none). */
    public void applyDefaultWallpaper() {
        try {
            // WallpaperManager.clear() goes back to the system default wallpaper; failure is only
            // logged.
            WallpaperManager.getInstance(this).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Tells the user that the theme needs Prime. */
    public static void showPrimeDialog(Activity activity) {
        // OK opens the Prime purchase screen; cancel just dismisses the dialog.
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.store_prime_title)
                .setMessage(R.string.store_prime_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> com.p.ad.billing.PrimeActivity.start(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
