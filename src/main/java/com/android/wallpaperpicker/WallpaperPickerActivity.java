package com.android.wallpaperpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welrovan.plauncher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.select.handlers.ActionClickListener;
import app.animation.ActionDispatcher;
import app.animation.MultiRoleHandler;
import app.animation.ResultDispatcher;
import app.billing.MultiTask;
import app.image.TileInfo;
import app.wallpaper.TileHolder;

/**
 * The launcher's wallpaper picker: the chosen wallpaper under a crop window, and a strip of tiles,
 * first "pick an image", then the user's own wallpapers (the ones set here before, kept by
 * SavedWallpaperImages). A picked image opens in preview mode (its tile first in the strip, apply
 * and cancel instead of the list); applying crops and sets it, on the screens the user chooses,
 * and keeps it in the own wallpapers.
 */
public class WallpaperPickerActivity extends WallpaperCropActivity {

    public View previewView;
    public View actionBar;
    public View setButton;
    public View wallpaperList;
    public HorizontalScrollView scrollView;
    public LinearLayout wallpaperStrip;
    public View previewPanel;
    public View previewActionBar;
    public View applyButton;
    public View cancelButton;
    /** Set while a picked image is shown with apply and cancel. */
    public boolean previewMode;
    public SavedWallpaperImages savedImages;
    /** The selected tile, whose image is under the crop window. */
    public View selectedTile;

    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set once the shown image came from the photo picker (only those are kept). */
    private boolean pickedImageShown;

    @SuppressWarnings("unchecked")
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new ActionDispatcher(this, 7));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        setupCropView(findViewById(R.id.wallpaper_crop_view));
        previewView = cropView;
        actionBar = findViewById(R.id.wallpaper_action_bar);
        setButton = findViewById(R.id.wallpaper_set_button);
        wallpaperList = findViewById(R.id.wallpaper_list);
        scrollView = findViewById(R.id.wallpaper_scroll);
        wallpaperStrip = findViewById(R.id.wallpaper_strip);
        previewPanel = findViewById(R.id.wallpaper_preview_panel);
        previewActionBar = findViewById(R.id.wallpaper_preview_action_bar);
        applyButton = findViewById(R.id.wallpaper_apply_button);
        cancelButton = findViewById(R.id.wallpaper_cancel_button);
        setFinishedListener = new ResultDispatcher(this, 0);
        savedImages = new SavedWallpaperImages(this);

        setButton.setOnClickListener(v -> setWallpaper());
        applyButton.setOnClickListener(v -> setWallpaper());
        cancelButton.setOnClickListener(new ActionClickListener(this, 8));
        setTileReady(false);

        View pick = LayoutInflater.from(this).inflate(R.layout.wallpaper_picker_item, wallpaperStrip, false);
        ((ImageView) pick.findViewById(R.id.wallpaper_tile_image)).setImageResource(R.drawable.store_add_wallpaper);
        TextView pickLabel = pick.findViewById(R.id.wallpaper_tile_label);
        pickLabel.setText(R.string.wallpaper_picker_pick);
        pickLabel.setVisibility(View.VISIBLE);
        pick.setOnClickListener(v -> imagePicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        wallpaperStrip.addView(pick);
        for (SavedWallpaperImages.Entry entry : savedImages.loadEntries()) {
            View tile = addTile(new TileInfo(entry.image), wallpaperStrip.getChildCount());
            ((ImageView) tile.findViewById(R.id.wallpaper_tile_image))
                    .setImageBitmap(BitmapFactory.decodeFile(entry.thumbnail.getPath()));
            tile.setOnClickListener(v -> loadTile(tile, false));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loader.shutdown();
    }

    private View addTile(TileInfo info, int index) {
        View tile = LayoutInflater.from(this).inflate(R.layout.wallpaper_picker_item, wallpaperStrip, false);
        tile.setTag(info);
        wallpaperStrip.addView(tile, index);
        return tile;
    }

    /**
     * A picked image: its tile goes first in the strip and, unless it comes back with restored
     * state, the picker shows it in preview mode.
     */
    public void handlePickedImage(Uri uri, boolean fromRestore) {
        View tile = addTile(new TileInfo(uri), 0);
        if (!fromRestore) {
            previewMode = true;
            wallpaperList.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);
            previewPanel.setVisibility(View.VISIBLE);
            previewActionBar.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            loadTile(tile, true);
        }
    }

    /** Loads the tile's image off the main thread; the tile is selected when it loaded. */
    private void loadTile(View tile, boolean picked) {
        setTileReady(false);
        TileInfo info = (TileInfo) tile.getTag();
        loader.execute(() -> {
            info.bitmap = decode(info.source);
            info.state = info.bitmap != null ? TileInfo.STATE_LOADED : TileInfo.STATE_FAILED;
            mainHandler.post(() -> {
                pickedImageShown = picked;
                if (picked && info.bitmap != null) {
                    ((ImageView) tile.findViewById(R.id.wallpaper_tile_image)).setImageBitmap(info.bitmap);
                }
                new MultiTask(new TileHolder(tile), info, this, 2).run();
            });
        });
    }

    /** The image at most a little larger than the screen, or null when it cannot be read. */
    private Bitmap decode(Object source) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int limit = 2 * Math.max(metrics.widthPixels, metrics.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            read(source, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return read(source, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private Bitmap read(Object source, BitmapFactory.Options options) throws IOException {
        if (source instanceof File) {
            return BitmapFactory.decodeFile(((File) source).getPath(), options);
        }
        try (InputStream in = getContentResolver().openInputStream((Uri) source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Shows the tile's image under the crop window and marks the tile. */
    /** How far the wallpaper strip is scrolled: 0 at its start, 1 at its end. */
    public float getScrollProgress() {
        int range = wallpaperStrip.getWidth() - scrollView.getWidth();
        return range <= 0 ? 0f : (float) scrollView.getScrollX() / range;
    }

    public void selectTile(View tile) {
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        tile.setSelected(true);
        cropView.setImageBitmap(((TileInfo) tile.getTag()).bitmap);
    }

    /** Whether an image is ready to be set (the set and apply buttons). */
    public void setTileReady(boolean ready) {
        setButton.setEnabled(ready);
        applyButton.setEnabled(ready);
    }

    /** A wallpaper set from a picked image joins the own wallpapers. */
    @Override
    public void keepWallpaper(Bitmap wallpaper) {
        if (!pickedImageShown) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        wallpaper.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        new MultiRoleHandler(this, 0).saveWallpaper(bytes.toByteArray());
    }
}
