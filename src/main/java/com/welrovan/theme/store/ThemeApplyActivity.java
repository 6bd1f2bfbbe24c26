/*
 * Shows a theme the user already has, with its preview, like count and an apply button. onCreate
 * reads the extras and finishes at once if the theme is missing. Otherwise it fills the name,
 * preview and like row and wires the button to apply(). apply() broadcasts the choice inside this
 * app, pushes the theme to ThemeLiveDataHub and records it in ThemeStatsStore. It sets a wallpaper
 * from the theme's folder when there is one, then returns RESULT_OK.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;

import java.io.File;
import java.io.IOException;

import app.animation.ClickHandler2;
import app.animation.MainTaskRunnable;
import app.theme.data.ThemeLiveDataHub;
import app.theme.model.ThemeInfo;
import app.util.FileUtils;
import app.wallpaper.ThemeDownloader;
import themestats.ThemeStatsStore;

/**
 * One of the user's themes (extra theme_data): its preview, likes and an apply button. Applying
 * tells the launcher (ACTION_APPLY_THEME), the theme lists, and sets the theme's own wallpaper
 * when it brings one.
 */
public class ThemeApplyActivity extends AppCompatActivity {

    public ThemeInfo themeInfo;
    public int position;
    public ThemeDownloader viewModel;
    public int likeNum;
    public boolean isLike;
    public TextView likeNumText;
    public ImageView likeIcon;
    /** Set once the screen is shown; apply taps before that are ignored. */
    public boolean readyToApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_apply_activity);
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        position = getIntent().getIntExtra("position", 0);
        if (themeInfo == null) {
            // The return after finish() matters: every later step dereferences themeInfo.
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(ThemeDownloader.class);
        setTitle(themeInfo.label);
        ((TextView) findViewById(R.id.theme_apply_name)).setText(themeInfo.label);
        ImageView preview = findViewById(R.id.theme_apply_preview);
        // themeDir and fileName are joined with no separator, so the path only lands inside the
        // theme's folder if themeDir ends with one.
        File localPreview = new File(FileUtils.themeDir + themeInfo.fileName, "preview.png");
        // Only file themes that carry a preview.png use it; every other theme gets the bundled
        // default phone image.
        if (themeInfo.isFileTheme && localPreview.exists()) {
            Glide.with(this).load(localPreview).into(preview);
        } else {
            preview.setImageResource(R.drawable.theme_defualt_phone);
        }
        // Downloaded themes (downloadUrl set) are keyed by name and use likeCount as the base; the
        // others are keyed by packageName with apkLikeCount. The count and the liked flag share
        // this key. For example, a theme named "Ocean" with a download URL reads both under
        // "Ocean".
        String key = themeInfo.downloadUrl != null ? themeInfo.name : themeInfo.packageName;
        likeNum = ThemeStoreUtils.getThemeLikeNum(this,
                themeInfo.downloadUrl != null ? themeInfo.likeCount : themeInfo.apkLikeCount, key);
        isLike = ThemeStoreUtils.getThemeIsLike(this, key);
        likeNumText = findViewById(R.id.theme_apply_like_num);
        likeIcon = findViewById(R.id.theme_apply_like);
        likeNumText.setText(String.valueOf(likeNum));
        likeIcon.setImageResource(isLike ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeIcon.setOnClickListener(new ClickHandler2(this, 7));
        findViewById(R.id.theme_apply_button).setOnClickListener(v -> apply());
        getWindow().getDecorView().post(new MainTaskRunnable(this, 7));
    }

    /** Applies the theme and, when it has one, its wallpaper; then closes. */
    public void apply() {
        if (!readyToApply) {
            return;
        }
        // A Prime theme without Prime shows the dialog and leaves the screen open; nothing is
        // broadcast or recorded.
        if (themeInfo.isPrime && !KKStoreTabHostActivity.isPrime) {
            ThemeDownloadActivity.showPrimeDialog(this);
            return;
        }
        // The action is prefixed with this app's package, and setPackage limits delivery to this
        // app's own receivers.
        Intent intent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        // Both the file-name extra and the name extra carry themeInfo.name.
        intent.putExtra("EXTRA_THEME_FILE_NAME", themeInfo.name);
        intent.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
        intent.putExtra("EXTRA_THEME_NAME", themeInfo.name);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        ThemeLiveDataHub.update(themeInfo);
        ThemeStatsStore.record(this, FileUtils.themePath, themeInfo.name);
        // The folder here comes from themePath plus the trimmed name, not the themeDir path used
        // for the preview. wallpaper.jpg wins over wallpaper.png, and if neither file exists the
        // wallpaper is left unchanged.
        if (themeInfo.isFileTheme && themeInfo.name != null) {
            String dir = FileUtils.themePath + themeInfo.name.trim();
            String wallpaper = FileUtils.fileExists(dir + "/wallpaper.jpg") ? dir + "/wallpaper.jpg" : dir + "/wallpaper.png";
            if (FileUtils.fileExists(wallpaper)) {
                try {
                    WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(wallpaper));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
