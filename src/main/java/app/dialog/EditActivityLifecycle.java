/*
 * Builds the wallpaper editor screen when the activity is created. It takes both renderers from
 * the display config and loads the effect items of the wallpaper passed in the intent, handing
 * them either to the surface view or to the effect renderer. It then settles the background and
 * wave items and wires the buttons to the activity's click handler. Finally it picks a 3D mesh
 * renderer and registers a receiver for item-change broadcasts. All setup runs in onCreate.
 */
package app.dialog;

import android.content.IntentFilter;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.SidebarClickListener;
import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.image3dmesh.Image3dMeshItem;
import com.liveeffectlib.views.LiveEffectSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wave.WaveItem;
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender;

import display.DisplayConfig;
import helper.AnalyticsHelper;
import gardelia.callbacks.WallpaperActionReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class EditActivityLifecycle implements DefaultLifecycleObserver {

    /**
     * The observed activity; onCreate writes its view and item fields directly.
     */
    public final EditActivity activity;

    public EditActivityLifecycle(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        EditActivity activity = this.activity;
        DisplayConfig displayConfig = activity.config;
        // Both renderer holders come from the shared display config; later steps call updateItems
        // and setRender on them.
        activity.meshRenderer = displayConfig.holder;
        EditActivity activity2 = this.activity;
        activity2.effectRenderer = displayConfig.dataHolder;
        // Null when the editor opens without a wallpaper, which selects the empty-start branch
        // below.
        activity2.wallpaperItem = (WallpaperItem) activity2.getIntent().getParcelableExtra("extra_wallpaper_item");
        EditActivity activity3 = this.activity;
        activity3.surfaceView = (LiveEffectSurfaceView) activity3.findViewById(R.id.surface_view);
        EditActivity activity4 = this.activity;
        activity4.addWallpaperButton = activity4.findViewById(R.id.add_wallpaper);
        this.activity.addWallpaperButton.setOnClickListener(this.activity);
        boolean forSurface = false;
        if (this.activity.wallpaperItem != null) {
            EditActivity activity5 = this.activity;
            WallpaperItem wallpaperItem = activity5.wallpaperItem;
            // Parses the wallpaper's config file into effect items; the same item objects go into
            // both effectItems and layerItems, so changing one item shows in both lists.
            ArrayList items = AnalyticsHelper.parseItems(activity5, wallpaperItem.configPath, wallpaperItem.name);
            this.activity.effectItems.addAll(items);
            this.activity.layerItems.addAll(items);
            // At most one consumer draws the items: when useRenderer is false the surface view
            // gets them and the renderer gets null, otherwise the reverse.
            if (!AnalyticsHelper.useRenderer(items)) {
                forSurface = true;
            }
            LiveEffectSurfaceView liveEffectSurfaceView = this.activity.surfaceView;
            ArrayList arrayList = null;
            if (forSurface) {
                arrayList = items;
            }
            liveEffectSurfaceView.setItems(arrayList);
            if (this.activity.effectRenderer != null) {
                this.activity.effectRenderer.updateItems(forSurface ? null : items);
            }
        } else {
            // Without a wallpaper item both consumers start empty; effectRenderer can be null,
            // hence the check.
            if (this.activity.effectRenderer != null) {
                this.activity.effectRenderer.updateItems(null);
            }
            this.activity.surfaceView.setItems(null);
        }
        // Keeps the last BackgroundItem and the last WaveItem found, and resDir and resFile come
        // from whichever of those appears later; a background at index 0 and a wave at index 3
        // leave the wave's directory.
        for (LiveEffectItem liveEffectItem : (ArrayList<LiveEffectItem>) this.activity.effectItems) {
            if (liveEffectItem instanceof BackgroundItem) {
                this.activity.backgroundItem = (BackgroundItem) liveEffectItem;
                this.activity.resDir = this.activity.backgroundItem.resDir;
                this.activity.resFile = this.activity.backgroundItem.resFile;
            }
            if (liveEffectItem instanceof WaveItem) {
                this.activity.waveItem = (WaveItem) liveEffectItem;
                this.activity.resDir = this.activity.waveItem.resDir;
                this.activity.resFile = this.activity.waveItem.resFile;
            }
        }
        BackgroundItem backgroundItem = this.activity.backgroundItem;
        if (backgroundItem != null) {
            // The parsed background leaves effectItems, so the effect container set up below
            // doesn't list it, but it stays in layerItems.
            this.activity.effectItems.remove(backgroundItem);
        } else {
            // Without a parsed background a default one is made, so backgroundItem is non-null for
            // the layer list and the mesh step.
            this.activity.backgroundItem = new BackgroundItem();
        }
        if (this.activity.waveItem == null) {
            this.activity.waveItem = new WaveItem("wave", "");
        }
        // An empty layer list, with no wallpaper or nothing parsed, falls back to the background
        // item as its only layer.
        if (this.activity.layerItems.size() == 0) {
            this.activity.layerItems.add(this.activity.backgroundItem);
        }
        EditActivity activity6 = this.activity;
        activity6.effectContainerView = (EffectContainerView) activity6.findViewById(R.id.effect_container_view);
        // Receives effectItems after the background was removed; the activity handles its events.
        this.activity.effectContainerView.setItems(this.activity.effectItems);
        this.activity.effectContainerView.listener = this.activity;
        EditActivity activity7 = this.activity;
        activity7.saveButton = activity7.findViewById(R.id.save);
        this.activity.saveButton.setOnClickListener(this.activity);
        EditActivity activity8 = this.activity;
        activity8.setWallpaperButton = activity8.findViewById(R.id.set_wallpaper);
        this.activity.setWallpaperButton.setOnClickListener(this.activity);
        this.activity.setWallpaperButton.setVisibility(View.GONE);
        EditActivity activity9 = this.activity;
        View view = activity9.findViewById(R.id.back);
        view.setOnClickListener(this.activity);
        activity9.clickableViews.add(view);
        EditActivity activity10 = this.activity;
        View findViewById = activity10.findViewById(R.id.effect_tab_scroll_view);
        // The tab scroll view is optional in the layout; when present, BottomInsetListener pads it
        // above the navigation bar.
        if (findViewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, new BottomInsetListener(findViewById));
        }
        this.activity.findViewById(R.id.preview).setOnClickListener(this.activity);
        EditActivity activity11 = this.activity;
        activity11.hideAllButton = activity11.findViewById(R.id.hide_all);
        this.activity.hideAllButton.setOnClickListener(this.activity);
        EditActivity activity12 = this.activity;
        activity12.previewBackground = activity12.findViewById(R.id.wallpaper_preview_bg);
        this.activity.previewBackground.setOnClickListener(this.activity);
        EditActivity activity13 = this.activity;
        activity13.previewGroup = (Group) activity13.findViewById(R.id.preview_group);
        this.activity.previewGroup.setOnClickListener(this.activity);
        // For an editable wallpaper, or none, the container's id is appended to the preview
        // group's referenced ids, so ids {a, b} become {a, b, container} and the group's
        // visibility also drives the container; a read-only wallpaper hides the container
        // outright.
        if (this.activity.wallpaperItem == null || this.activity.wallpaperItem.editable) {
            Group group = this.activity.previewGroup;
            int[] referencedIds = group.getReferencedIds();
            int[] copyOf = Arrays.copyOf(referencedIds, referencedIds.length + 1);
            copyOf[copyOf.length - 1] = this.activity.effectContainerView.getId();
            group.setReferencedIds(copyOf);
        } else {
            this.activity.effectContainerView.setVisibility(View.GONE);
        }
        View findViewById2 = this.activity.findViewById(R.id.add_photo);
        findViewById2.setVisibility(View.GONE);
        findViewById2.setOnClickListener(new SidebarClickListener(this.activity, 2));
        // registerForActivityResult must run before the activity reaches STARTED or AndroidX
        // throws, so it is done here and the launcher is kept on the activity.
        this.activity.pickMediaLauncher = this.activity.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), new androidx.activity.result.b(this.activity, 10));
        // Looks for the first Image3dMeshItem in effectItems and builds its renderer; only a full
        // scan without one reaches the test-mesh fallback, and each way out of the loop is a
        // break.
        int i = 0;
        while (true) {
            if (i >= this.activity.effectItems.size()) {
                // No mesh item yet: load a test mesh from the Downloads folder if one is configured
                String string = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("test_3d_mesh_name", "");
                if (TextUtils.isEmpty(string)) {
                    break;
                }
                // The test mesh folder is named by the preference inside the public Downloads
                // directory; the same path is rebuilt for the renderer and for the item.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + string);
                // The mesh is a directory; the two-file check runs only when it can be listed.
                if (!file.isDirectory()) {
                    break;
                }
                String[] list = file.list();
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList(Arrays.asList(list));
                    // Both wallpaper.jpg and albedobg.png must be listed, otherwise no test mesh
                    // is loaded.
                    if (!arrayList2.contains("wallpaper.jpg") || !arrayList2.contains("albedobg.png")) {
                        break;
                    }
                }
                Image3DMeshRender image3DMeshRender = new Image3DMeshRender(this.activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + string);
                this.activity.meshRenderer.setRender(image3DMeshRender);
                Image3dMeshItem image3dMeshItem = new Image3dMeshItem();
                image3dMeshItem.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + string;
                // The test item joins effectItems and the container view, and takes the background
                // item's place in layerItems.
                this.activity.effectItems.add(image3dMeshItem);
                EffectContainerView effectContainerView = this.activity.effectContainerView;
                if (effectContainerView != null) {
                    effectContainerView.addItem(image3dMeshItem, -1);
                }
                this.activity.layerItems.remove(this.activity.backgroundItem);
                this.activity.layerItems.add(image3dMeshItem);
                break;
            } else if (this.activity.effectItems.get(i) instanceof Image3dMeshItem) {
                // A mesh item's path is relative to the resDir picked above, so resDir "res" and
                // path "mesh" give "res/mesh".
                Image3DMeshRender image3DMeshRender2 = new Image3DMeshRender(this.activity, this.activity.resDir + File.separator + ((Image3dMeshItem) this.activity.effectItems.get(i)).path);
                this.activity.meshRenderer.setRender(image3DMeshRender2);
                break;
            }
            i++;
        }
        // Stored on the activity; the filter limits it to the action_change_live_effect_item
        // broadcast.
        this.activity.itemChangeReceiver = new WallpaperActionReceiver(this.activity, 2);
        IntentFilter intentFilter = new IntentFilter("action_change_live_effect_item");
        ContextCompat.registerReceiver(this.activity, this.activity.itemChangeReceiver, intentFilter, 4);
    }

    /**
     * These overrides only forward to the DefaultLifecycleObserver defaults.
     */
    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
