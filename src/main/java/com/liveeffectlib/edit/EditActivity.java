package com.liveeffectlib.edit;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.window.embedding.f_2;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.BaseConfigItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.photo.PhotoItem;
import com.liveeffectlib.video.VideoFragmentItem;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.views.LiveEffectSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wave.WaveItem;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ImagePickListener;
import com.welrovan.plauncher.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.dialog.AddItemSheet;
import app.dialog.EditActivityLifecycle;
import app.dialog.LayerSettingsSheet;
import app.talranor.renderer.EffectRendererHolder;
import app.talranor.renderer.LayerItem;
import app.talranor.renderer.WallpaperListener;
import display.DisplayConfig;
import helper.AnalyticsHelper;
import picker.ImagePickObservable;
import picker.MediaPickerSlot;
import wallpaperholder.WallpaperHolder;

/**
 * The live-effect editor. EditActivityLifecycle sets up its views and lists as the activity is
 * created ("extra_wallpaper_item": the wallpaper to edit, none for a new one). Effects from the
 * effect panel and pictures from the add-media sheet join effectItems and the preview; the layers
 * (BaseConfigItems) are set in the layer settings sheet, opened by a tap on the wallpaper. Its image
 * picker is the system photo picker, whose result goes to the listener of the last pickImage call.
 * Save keeps the wallpaper among the user's own; set opens its preview, which applies it. sMode is the mode the wallpaper list reads as it opens this screen.
 */
public class EditActivity extends AppCompatActivity implements ActivityImagePickObservable,
        View.OnClickListener, EffectContainerView.OnEffectChangeListener, AndroidFragmentApplication.Callbacks {
    public static int sMode;
    public static int REQUEST_CODE;
    public static int DEFAULT_FLAG;

    public DisplayConfig config;
    public WallpaperHolder meshRenderer;
    public WallpaperListener effectRenderer;
    public WallpaperItem wallpaperItem;
    public LiveEffectSurfaceView surfaceView;
    public EffectContainerView effectContainerView;
    public View addWallpaperButton;
    public View saveButton;
    public View setWallpaperButton;
    public View hideAllButton;
    public View previewBackground;
    public Group previewGroup;
    public final ArrayList<View> clickableViews = new ArrayList<>();
    public final ArrayList effectItems = new ArrayList();
    public final ArrayList layerItems = new ArrayList();
    public BackgroundItem backgroundItem;
    public WaveItem waveItem;
    public String resDir;
    public String resFile;
    public boolean modified;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public BroadcastReceiver itemChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_edit);
        // The GL view of the wallpaper sits in the preview background; EditActivityLifecycle
        // takes its renderers from config.
        config = new DisplayConfig();
        getSupportFragmentManager().beginTransaction().replace(R.id.wallpaper_preview_bg, config).commitNow();
        ImagePickObservable.slots.put(this, new MediaPickerSlot());
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f instanceof LayerSettingsSheet) {
                    layersEdited(((LayerSettingsSheet) f).tabs);
                }
            }
        }, false);
        getLifecycle().addObserver(new EditActivityLifecycle(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // EditActivityLifecycle registered pickMediaLauncher as the activity was created.
        MediaPickerSlot slot = ImagePickObservable.slots.get(this);
        if (slot != null) {
            slot.launcher = pickMediaLauncher;
        }
    }

    @Override
    protected void onDestroy() {
        if (itemChangeReceiver != null) {
            unregisterReceiver(itemChangeReceiver);
            itemChangeReceiver = null;
        }
        ImagePickObservable.slots.remove(this);
        super.onDestroy();
    }

    @Override
    public void pickImage(ImagePickListener listener) {
        MediaPickerSlot slot = ImagePickObservable.slots.get(this);
        if (slot == null || slot.launcher == null) {
            return;
        }
        slot.listener = listener;
        slot.launcher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * Shows items: on the GL renderer when they need it (a 3D mesh or parallax item), otherwise on
     * the surface view; the other one is emptied. The layers become the items' BaseConfigItems, or
     * the background when there are none.
     */
    public void applyItems(ArrayList items) {
        boolean forRenderer = AnalyticsHelper.useRenderer(items);
        surfaceView.setItems(forRenderer ? null : items);
        if (effectRenderer != null) {
            effectRenderer.updateItems(forRenderer ? items : null);
        }
        layerItems.clear();
        for (Object item : items) {
            if (item instanceof BaseConfigItem) {
                layerItems.add(item);
            }
        }
        if (layerItems.isEmpty() && backgroundItem != null) {
            layerItems.add(backgroundItem);
        }
    }

    /** While loading, the screen's buttons take no taps. */
    public void setLoading(boolean loading) {
        for (View view : clickableViews) {
            view.setEnabled(!loading);
        }
    }

    /**
     * The folder chosen from the add-media sheet (request 31027) is copied and added off the main
     * thread; the screen waits for it. The images (31011) and videos (31010, 31030) chosen in the
     * selectors become layers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 31027 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            DocumentFile folder = DocumentFile.fromTreeUri(this, data.getData());
            setLoading(true);
            new Thread(new f_2(4, this, folder)).start();
        } else if (requestCode == 31011 && resultCode == RESULT_OK) {
            // The image selector's pictures: a photo layer each, over the wallpaper's own.
            ArrayList added = new ArrayList();
            for (Object o : ImageSelectorActivity.selectedImages) {
                PhotoItem photo = new PhotoItem();
                photo.path = ((Image) o).path;
                photo.builtIn = false;
                added.add(photo);
            }
            addLayers(added, effectItems.size());
        } else if ((requestCode == 31010 || requestCode == 31030) && resultCode == RESULT_OK) {
            // The video button's video is the wallpaper's bottom layer; the other video button's
            // joins the layers on top.
            ArrayList added = new ArrayList();
            for (Object o : VideoSelectorActivity.selectedList) {
                VideoFragmentItem video = new VideoFragmentItem();
                video.videoPath = ((Image) o).path;
                video.prebuilt = false;
                video.custom = true;
                added.add(video);
            }
            addLayers(added, requestCode == 31010 ? 0 : effectItems.size());
        }
    }

    /** Puts layers among the items at index; they take the place of the default background. */
    void addLayers(ArrayList layers, int index) {
        if (layers.isEmpty()) {
            return;
        }
        effectItems.addAll(index, layers);
        for (int i = 0; i < effectItems.size(); i++) {
            if (effectItems.get(i) instanceof BackgroundItem) {
                effectItems.remove(i);
                break;
            }
        }
        modified = true;
        applyItems(new ArrayList(effectItems));
    }

    @Override
    public void onEffectChanged(LiveEffectItem oldItem, LiveEffectItem newItem) {
        int index = oldItem == null ? -1 : effectItems.indexOf(oldItem);
        if (index >= 0) {
            effectItems.set(index, newItem);
        } else {
            effectItems.add(newItem);
        }
        modified = true;
        applyItems(new ArrayList(effectItems));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.add_wallpaper) {
            new AddItemSheet().show(getSupportFragmentManager(), "bottomCfg");
        } else if (id == R.id.wallpaper_preview_bg) {
            // With the controls hidden, a tap brings them back; otherwise it opens the layers.
            if (previewGroup.getVisibility() != View.VISIBLE) {
                previewGroup.setVisibility(View.VISIBLE);
            } else {
                showLayerSettings();
            }
        } else if (id == R.id.preview) {
            previewGroup.setVisibility(View.GONE);
        } else if (id == R.id.save) {
            save();
        } else if (id == R.id.set_wallpaper) {
            PreviewActivity.start(this, wallpaperItem);
        } else if (id == R.id.hide_all) {
            surfaceView.setVisibility(surfaceView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Saves the edited wallpaper among the user's own: its items (under them the background, when
     * it has a picture) as config.json in its folder; a new one gets a folder named by the time.
     * Then it can be set.
     */
    public void save() {
        if (wallpaperItem == null) {
            wallpaperItem = new WallpaperItem();
            wallpaperItem.name = "diy_" + System.currentTimeMillis();
            wallpaperItem.folderName = wallpaperItem.name;
            wallpaperItem.editable = true;
        }
        ArrayList items = new ArrayList(effectItems);
        if (backgroundItem != null && !TextUtils.isEmpty(backgroundItem.resFile) && !items.contains(backgroundItem)) {
            items.add(0, backgroundItem);
        }
        JSONArray config = new JSONArray();
        try {
            for (Object item : items) {
                config.put(((LiveEffectItem) item).writeJson());
            }
        } catch (JSONException e) {
            return;
        }
        String dir = AnalyticsHelper.getResourceDir(this, wallpaperItem.folderName);
        new File(dir).mkdirs();
        String path = dir + File.separator + AnalyticsHelper.EFFECT_CONFIG;
        if (!AnalyticsHelper.writeString(path, config.toString())) {
            return;
        }
        wallpaperItem.configPath = path;
        wallpaperItem.downloaded = true;
        AnalyticsHelper.saveWallpaperItem(this, wallpaperItem);
        modified = false;
        setWallpaperButton.setVisibility(View.VISIBLE);
    }

    /** Opens the layer settings sheet on the first layer. */
    public void showLayerSettings() {
        LayerSettingsSheet sheet = new LayerSettingsSheet();
        sheet.tabs = new ArrayList();
        sheet.frames = new ArrayList();
        sheet.effects = new ArrayList();
        for (Object o : layerItems) {
            if (!(o instanceof BaseConfigItem)) {
                continue;
            }
            BaseConfigItem layer = (BaseConfigItem) o;
            sheet.tabs.add(layer);
            sheet.frames.add(new LayerItem(layer));
            // The renderer kinds of LiveWallpaperEngine: 8 GIF, 9 background, 0 the others.
            int kind = layer instanceof GifItem ? 8 : layer instanceof BackgroundItem ? 9 : 0;
            sheet.effects.add(new EffectRendererHolder(this, kind, layer));
        }
        if (sheet.tabs.isEmpty()) {
            return;
        }
        sheet.items = new ArrayList(sheet.effects);
        sheet.item = (BaseConfigItem) sheet.tabs.get(0);
        sheet.settingsHelper = (LayerItem) sheet.frames.get(0);
        sheet.settingsHelper.selected = true;
        sheet.show(getSupportFragmentManager(), "bottomCfg");
    }

    /**
     * Layers deleted in the layer settings sheet leave the wallpaper too, and the places the
     * layers hold among the items take the sheet's order.
     */
    void layersEdited(ArrayList layers) {
        boolean changed = false;
        ArrayList slots = new ArrayList();
        ArrayList ordered = new ArrayList();
        for (int i = effectItems.size() - 1; i >= 0; i--) {
            Object item = effectItems.get(i);
            if (item instanceof BaseConfigItem && layerItems.contains(item) && !layers.contains(item)) {
                effectItems.remove(i);
                changed = true;
            }
        }
        for (int i = 0; i < effectItems.size(); i++) {
            if (layers.contains(effectItems.get(i))) {
                slots.add(i);
            }
        }
        for (Object layer : layers) {
            if (effectItems.contains(layer)) {
                ordered.add(layer);
            }
        }
        for (int k = 0; k < slots.size(); k++) {
            int slot = (Integer) slots.get(k);
            if (effectItems.get(slot) != ordered.get(k)) {
                effectItems.set(slot, ordered.get(k));
                changed = true;
            }
        }
        if (changed) {
            modified = true;
            applyItems(new ArrayList(effectItems));
        } else {
            layerItems.retainAll(layers);
        }
    }

    @Override
    public void exit() {
        finish();
    }
}
