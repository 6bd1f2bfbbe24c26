package app.wallpaper.parallax;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.liveeffectlib.image3dmesh.Image3dMeshItem;
import com.gallerio.compat.LiveWallpaperDisplayView;
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender;

import helper.AnalyticsHelper;

import java.io.File;
import java.util.ArrayList;

public final class MeshRenderLifecycleObserver implements DefaultLifecycleObserver {

    public final LiveWallpaperDisplayView displayView;
    public final int index;
    public final String wallpaperKey;
    public final AppCompatActivity activity;

    public MeshRenderLifecycleObserver(LiveWallpaperDisplayView displayView, int index, String wallpaperKey, AppCompatActivity activity) {
        this.displayView = displayView;
        this.index = index;
        this.wallpaperKey = wallpaperKey;
        this.activity = activity;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Both holders are copied from the fragment first, since the rest of this method uses
        // them.
        displayView.holder = displayView.wallpaperFragment.holder;
        displayView.dataHolder = displayView.wallpaperFragment.dataHolder;
        final ArrayList dynamicItems = AnalyticsHelper.loadEffectItems(displayView.getContext(), index, wallpaperKey);
        final boolean hasSkipAd = AnalyticsHelper.hasSkipAd(dynamicItems);
        // With the skip-ad flag the items go to dataHolder and the surface view gets null;
        // otherwise the surface view gets the items.
        if (hasSkipAd) {
            displayView.dataHolder.updateItems(dynamicItems);
        }
        displayView.surfaceView.setItems(hasSkipAd ? null : dynamicItems);

        // only the first 3D mesh item gets a renderer
        final String path = AnalyticsHelper.getWallpaperDir(activity, wallpaperKey);
        for (int j = 0; j < dynamicItems.size(); j++) {
            if (dynamicItems.get(j) instanceof Image3dMeshItem) {
                // For example a wallpaper directory "/w/k" and path "m.obj" give
                // "/w/k/m.obj".
                final String modelPath = path + File.separator + ((Image3dMeshItem) dynamicItems.get(j)).path;
                final Image3DMeshRender render = new Image3DMeshRender(activity, modelPath);
                displayView.holder.setRender(render);
                break;
            }
        }
        // This method resumes the holder only if the view is already ready.
        if (displayView.ready) {
            displayView.holder.resume();
        }
    }
}
