/*
 * Lifecycle observer for the preview activity that does all its work in onCreate. On a first
 * launch it prepares the layout and may open the prime screen. It loads the wallpaper items if the
 * activity has none yet. It then hands a 3D mesh renderer for the first mesh item to the
 * activity's render manager. The other callbacks only run the interface defaults.
 */
package app.live.preview;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.launcher.util.LauncherUtils;
import helper.AnalyticsHelper;

import com.liveeffectlib.image3dmesh.Image3dMeshItem;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender;

import java.io.File;

public final class PreviewLifecycleObserver implements DefaultLifecycleObserver {

    public final PreviewActivity activity;

    public final boolean firstLaunch;

    public PreviewLifecycleObserver(PreviewActivity previewActivity, boolean z) {
        this.activity = previewActivity;
        this.firstLaunch = z;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
        // The layout is prepared only on the first launch, and the prime screen starts only when
        // needsPrime is set as well.
        if (this.firstLaunch) {
            this.activity.prepareLayout();
            if (this.activity.needsPrime) {
                LauncherUtils.startPrimeActivity(this.activity);
            }
        }
        // Items already on the activity are kept; otherwise they are loaded from the item's
        // resource path and folder name, on the thread that delivers onCreate.
        if (this.activity.items == null) {
            PreviewActivity activity2 = this.activity;
            WallpaperItem item = activity2.wallpaperItem;
            activity2.items = AnalyticsHelper.loadWallpaperItems(activity2.getApplicationContext(), item.resourcePath, item.folderName);
        }
        // Attach a 3D mesh renderer for the first mesh item, if any
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i) instanceof Image3dMeshItem) {
                // The mesh file path joins the resource directory for the item's folder and the
                // item's own path with the file separator, e.g. dir "/res" and path "m.obj" give
                // "/res/m.obj". A list with no mesh item leaves the render manager untouched.
                Image3DMeshRender image3DMeshRender = new Image3DMeshRender(activity, AnalyticsHelper.getResourceDir(activity.getApplicationContext(), activity.wallpaperItem.folderName) + File.separator + ((Image3dMeshItem) activity.items.get(i)).path);
                activity.renderManager.setRender(image3DMeshRender);
                return;
            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // The DefaultLifecycleObserver defaults are empty, so this callback and the ones below do
        // nothing.
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
