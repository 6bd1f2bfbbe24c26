package com.liveeffectlib.preview;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.bumptech.glide.Glide;
import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.views.LiveEffectSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;

import app.animation.ClickHandler;
import app.device.RomUtils;
import app.launcher.util.LauncherUtils;
import app.prefs.PrefsManager;
import app.live.preview.PreviewImageTarget;
import app.live.preview.PreviewLifecycleObserver;
import app.live.preview.PreviewLoadCallback;
import app.dialog.SpeedSeekListener;
import app.talranor.renderer.EffectRendererHolder;
import com.liveeffectlib.video.VideoItem;
import downloader.DownloadItem;
import downloader.DownloadTask;
import helper.AnalyticsHelper;
import util.Preconditions;
import wallpaperholder.WallpaperHolder;

/**
 * Preview of one live wallpaper of the store (extra_wallpaper_item): its picture, the effects it
 * has and, once its files are on the device, the effects themselves; the button downloads them when they are not there yet, then applies it (the
 * live-effect wallpaper service then draws it). Prime wallpapers ask non-Prime users for Prime
 * first (needsPrime). Types: 3 is the firework wallpaper (its own service and a libGDX preview),
 * every other type a live-effect wallpaper. renderManager takes a 3D-mesh renderer when the
 * wallpaper has one.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, AndroidFragmentApplication.Callbacks {

    public static final String EXTRA_WALLPAPER_ITEM = "extra_wallpaper_item";
    public static final int TYPE_FIREWORK = 3;
    public static final String LIVE_EFFECT_SERVICE = "com.liveeffectlib.wallpaper.LiveWallpaperServices";

    public WallpaperItem wallpaperItem;
    public ArrayList items;
    public ImageView previewImage;
    public View placeholder;
    public LiveEffectSurfaceView galleryView;
    public View fireworkView;
    public Fragment fireworkFragment;
    public View loadingView;
    public DownloadProgressButton progressBar;
    public RecyclerView itemsView;
    public PreviewItemAdapter previewAdapter;
    public TextView likesNumber;
    public View likeContainer;
    public SeekBar sensitivityBar;
    public boolean loading;
    public boolean needsPrime;
    public float sensitivityX;
    public float playbackSpeed = 1f;
    public EffectRendererHolder previewRenderer;
    public final WallpaperHolder renderManager = new WallpaperHolder();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context, WallpaperItem item) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_WALLPAPER_ITEM, item);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperItem = getIntent().getParcelableExtra(EXTRA_WALLPAPER_ITEM);
        if (wallpaperItem == null) {
            finish();
            return;
        }
        // A wallpaper's files are in the folder of its name unless the store names another.
        if (TextUtils.isEmpty(wallpaperItem.folderName)) {
            wallpaperItem.folderName = wallpaperItem.name;
        }
        needsPrime = wallpaperItem.isPrime && !OsUtil.isPrimeUser(this);
        sensitivityX = Preconditions.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        // The observer lays the screen out, asks for Prime and loads the items when the activity
        // is created.
        getLifecycle().addObserver(new PreviewLifecycleObserver(this, true));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (previewImage == null) {
            return;
        }
        String preview = !TextUtils.isEmpty(wallpaperItem.preview) ? wallpaperItem.preview : wallpaperItem.hdWallpaper;
        if (!TextUtils.isEmpty(preview)) {
            Glide.with(this).asBitmap().load(preview).into(new PreviewImageTarget(this));
        }
        if (AnalyticsHelper.isWallpaperDownloaded(this, wallpaperKey())) {
            showItems();
        }
    }

    /** The key (folder) of the wallpaper's files. */
    public String wallpaperKey() {
        return wallpaperItem.folderName;
    }

    public void prepareLayout() {
        setContentView(R.layout.live_preview_activity);
        previewImage = findViewById(R.id.image_preview);
        placeholder = findViewById(R.id.live_preview_placeholder);
        galleryView = findViewById(R.id.live_preview_gallery);
        fireworkView = findViewById(R.id.firework_fragment);
        loadingView = findViewById(R.id.live_preview_loading);
        progressBar = findViewById(R.id.live_preview_button);
        itemsView = findViewById(R.id.live_preview_items);
        likesNumber = findViewById(R.id.likes_number);
        likeContainer = findViewById(R.id.like_container);
        sensitivityBar = findViewById(R.id.live_preview_sensitivity);
        previewAdapter = new PreviewItemAdapter();
        itemsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        itemsView.setAdapter(previewAdapter);
        sensitivityBar.setProgress((int) (sensitivityX * 100));
        sensitivityBar.setOnSeekBarChangeListener(new live.effect.ui.SeekBarChangeHandler(this, 1));
        findViewById(R.id.back).setOnClickListener(this);
        progressBar.setOnClickListener(this);
        likeContainer.setOnClickListener(this);
        updateButton();
        updateLikes();
    }

    /** The button says what a tap does: ask for Prime, apply, or download. */
    public void updateButton() {
        if (needsPrime) {
            progressBar.setText(getString(R.string.live_preview_prime));
        } else if (AnalyticsHelper.isWallpaperDownloaded(this, wallpaperKey())) {
            progressBar.setText(getString(R.string.live_preview_apply));
        } else {
            progressBar.setText(getString(R.string.live_preview_download));
        }
    }

    public void updateLikes() {
        boolean liked = Preconditions.isLiked(this, wallpaperItem.id);
        likeContainer.setSelected(liked);
        likesNumber.setText(String.valueOf(wallpaperItem.likeCount + (liked ? 1 : 0)));
    }

    /** Loads the downloaded items and shows them over the picture. */
    public void showItems() {
        if (AnalyticsHelper.isEmpty(items)) {
            items = AnalyticsHelper.loadWallpaperItems(this, wallpaperItem.getResourcePath(), wallpaperKey());
        }
        placeholder.setVisibility(View.GONE);
        previewAdapter.setItems(items);
        if (isFireworkWallpaper(this)) {
            galleryView.setVisibility(View.GONE);
            fireworkView.setVisibility(View.VISIBLE);
        } else {
            galleryView.setItems(AnalyticsHelper.isEmpty(items) ? null : items);
            sensitivityBar.setVisibility(AnalyticsHelper.useRenderer(items) ? View.VISIBLE : View.GONE);
        }
        showSpeedControl();
        updateButton();
    }

    /**
     * A video wallpaper plays in the preview (previewRenderer), and its speed bar (0-100 for
     * speeds 0-2) sets and keeps playbackSpeed (SpeedSeekListener).
     */
    void showSpeedControl() {
        for (Object item : items) {
            if (item instanceof VideoItem) {
                previewRenderer = new EffectRendererHolder(this, 12, (VideoItem) item);
                playbackSpeed = ((VideoItem) item).playbackSpeed;
                SeekBar speedBar = findViewById(R.id.live_preview_speed);
                speedBar.setProgress((int) (playbackSpeed * 50));
                speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(2, this, item));
                speedBar.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (previewRenderer != null && previewRenderer.renderer != null) {
            previewRenderer.renderer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.like_container) {
            boolean liked = !Preconditions.isLiked(this, wallpaperItem.id);
            Preconditions.setLiked(this, wallpaperItem.id, liked);
            updateLike(this, wallpaperItem, liked);
        } else if (v == progressBar) {
            if (loading) {
                return;
            }
            if (needsPrime) {
                LauncherUtils.startPrimeActivity(this);
            } else if (AnalyticsHelper.isWallpaperDownloaded(this, wallpaperKey())) {
                apply();
            } else {
                download();
            }
        }
    }

    /**
     * Fetches the wallpaper's archive from the store and unpacks it into its folder, the progress
     * on the button; PreviewLoadCallback then shows the preview and applies it.
     */
    public void download() {
        if (TextUtils.isEmpty(wallpaperItem.url)) {
            return;
        }
        loading = true;
        progressBar.setClickable(false);
        String dir = AnalyticsHelper.getWallpaperDir(this);
        DownloadTask task = new DownloadTask(Collections.singletonList(
                new DownloadItem(wallpaperItem.url, dir, wallpaperKey() + ".zip", dir)));
        task.listener = new PreviewLoadCallback(this, wallpaperKey(), true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Makes this the wallpaper in use: the firework wallpaper gets its own service; a live-effect
     * wallpaper records where its files are and its name (the type before the name, since
     * listeners react to the name), then the surface is updated.
     */
    public void apply() {
        if (isFireworkWallpaper(this)) {
            com.tcg.libgdxwallpaper.MainActivity.setLiveWallpaper(this, com.tcg.libgdxwallpaper.FireworkLiveWallpaper.class);
            notifyWallpaperChanged(this);
            return;
        }
        Preconditions.saveWallpaperResourcePath(this, wallpaperItem.getResourcePath());
        Preconditions.setLiveWallpaperType(this, wallpaperItem.type);
        Preconditions.saveWallpaperName(this, wallpaperKey());
        AnalyticsHelper.saveWallpaperItem(this, wallpaperItem);
        updateSurface(AnalyticsHelper.isEmpty(items));
    }

    /**
     * Puts the live-effect wallpaper on the screen: when its service is already the wallpaper, the
     * running engine is told to reload its items; otherwise the system's preview of the service
     * opens. noItems hides the effect layer of this preview (there is nothing to draw).
     */
    public void updateSurface(boolean noItems) {
        galleryView.setVisibility(noItems ? View.GONE : View.VISIBLE);
        if (RomUtils.getMiuiVersion() > 0 && !PrefsManager.getInstance(this)
                .getBoolean(PrefsManager.getPrefsName(this), "miui_dynamic_wallpaper_notice_tips", false)) {
            showMiuiNotice();
        }
        if (isLiveEffectServiceActive(this)) {
            AnalyticsHelper.update(this, wallpaperItem);
            return;
        }
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), LIVE_EFFECT_SERVICE));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            } catch (ActivityNotFoundException e2) {
                // no wallpaper chooser on this device
            }
        }
    }

    /**
     * On MIUI a dynamic wallpaper needs the app's own settings (autostart): the notice's button
     * opens them (app.animation.ClickHandler's default kind), its box keeps it from showing again.
     */
    void showMiuiNotice() {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.miui_notice_dont_show);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.miui_dynamic_wallpaper_notice).setView(checkBox)
                .setPositiveButton(R.string.go_to_set, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(checkBox, this, dialog));
    }

    /** Whether the live-effect service is the wallpaper; false when the wallpaper service cannot be asked. */
    public static boolean isLiveEffectServiceActive(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName())
                    && LIVE_EFFECT_SERVICE.equals(info.getServiceName());
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    @Override
    public void exit() {
        finish();
    }

    // ---- state reached by the preview's helpers ----

    public static void hideLoading(PreviewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public static DownloadProgressButton getProgressBar(PreviewActivity activity) {
        return activity.progressBar;
    }

    public static View getPlaceholder(PreviewActivity activity) {
        return activity.placeholder;
    }

    public static WallpaperItem getWallpaperItem(PreviewActivity activity) {
        return activity.wallpaperItem;
    }

    public static PreviewItemAdapter getPreviewAdapter(PreviewActivity activity) {
        return activity.previewAdapter;
    }

    /** Ends the download state: the button is usable again. */
    public static void stopLoading(PreviewActivity activity) {
        activity.loading = false;
    }

    public static LiveEffectSurfaceView getGalleryView(PreviewActivity activity) {
        return activity.galleryView;
    }

    public static boolean isLiveWallpaper(PreviewActivity activity) {
        return activity.wallpaperItem.type != TYPE_FIREWORK;
    }

    public static boolean isFireworkWallpaper(PreviewActivity activity) {
        return activity.wallpaperItem.type == TYPE_FIREWORK;
    }

    public static View getFireworkView(PreviewActivity activity) {
        return activity.fireworkView;
    }

    public static void setFireworkFragment(PreviewActivity activity, Fragment fragment) {
        activity.fireworkFragment = fragment;
    }

    public static Fragment getFireworkFragment(PreviewActivity activity) {
        return activity.fireworkFragment;
    }

    /** The files are in place: the button now applies. */
    public static void finishLoading(PreviewActivity activity) {
        activity.loading = false;
        activity.wallpaperItem.downloaded = true;
        activity.updateButton();
    }

    public static Handler getHandler(PreviewActivity activity) {
        return activity.handler;
    }

    /** Records the previewed wallpaper as the one in use (type, then name). */
    public static void notifyWallpaperChanged(PreviewActivity activity) {
        Preconditions.setLiveWallpaperType(activity, activity.wallpaperItem.type);
        Preconditions.setLiveWallpaperName(activity, activity.wallpaperKey());
    }

    /** Keeps the item's like state and, when the activity previews it, its like count shown. */
    public static void updateLike(Activity activity, WallpaperItem item, boolean liked) {
        item.likeState = liked ? 1 : 0;
        if (activity instanceof PreviewActivity && ((PreviewActivity) activity).wallpaperItem != null
                && ((PreviewActivity) activity).wallpaperItem.id == item.id) {
            ((PreviewActivity) activity).wallpaperItem.likeState = item.likeState;
            ((PreviewActivity) activity).updateLikes();
        }
    }
}
