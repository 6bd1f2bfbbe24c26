/*
 * Download listener for a preview wallpaper's files that drives the preview activity. Progress
 * updates the bar's label, and an error resets the bar and the loading flag and shows a toast.
 * Completion stores the downloaded file list, reloads the items into the gallery and adapter,
 * shows the gallery or the firework view, saves the item's new path and ends loading. With
 * applyAfterLoad set, completion then schedules the wallpaper to be applied 500 ms later through
 * the activity's handler.
 */
package app.live.preview;

import android.view.View;
import android.widget.Toast;

import download.DownloadCallback;
import helper.AnalyticsHelper;

import com.welrovan.plauncher.R;
import com.liveeffectlib.preview.PreviewActivity;
import com.tcg.libgdxwallpaper.FireworkFragment;

import java.util.ArrayList;

import util.Preconditions;

public final class PreviewLoadCallback implements DownloadCallback {
    public final PreviewActivity activity;
    public final String path;
    public final boolean applyAfterLoad;

    public PreviewLoadCallback(PreviewActivity previewActivity, String str, boolean z) {
        this.activity = previewActivity;
        this.path = str;
        this.applyAfterLoad = z;
    }

    public final void updateProgress(int i) {
        // The label "Loading Preview " is shown with the value i, passed through unchanged.
        this.activity.progressBar.setLabel("Loading Preview ", i);
    }

    /**
     * Resets the bar to 0, makes it clickable again and clears loading, leaving the activity in
     * its not-loading state before the long toast.
     */
    public final void onError() {
        PreviewActivity previewActivity = this.activity;
        previewActivity.progressBar.setClickable(true);
        previewActivity.progressBar.setProgress(0);
        previewActivity.loading = false;
        Toast.makeText(previewActivity, "error", Toast.LENGTH_LONG).show();
    }

    public final void onDownloaded(ArrayList arrayList) {
        PreviewActivity previewActivity = this.activity;
        PreviewActivity.hideLoading(previewActivity);
        PreviewActivity.getProgressBar(previewActivity).setClickable(true);
        PreviewActivity.getProgressBar(previewActivity).setProgress(0);
        PreviewActivity.getPlaceholder(previewActivity).setVisibility(View.GONE);
        // Every file name is followed by ';', e.g. ["a", "b"] gives "a;b;" and an empty list gives
        // "". The string is stored under the download path.
        StringBuilder sb = new StringBuilder();
        for (String str : (ArrayList<String>) arrayList) {
            sb.append(str);
            sb.append(";");
        }
        String sb2 = sb.toString();
        String path = this.path;
        Preconditions.saveDownloadedFiles(previewActivity, path, sb2);
        // The label is saved with the saved path the item held before this method sets the new one
        // further down.
        Preconditions.saveWallpaperLabel(previewActivity, PreviewActivity.getWallpaperItem(previewActivity).getSavedPath(), path);
        ArrayList loadWallpaperItems = AnalyticsHelper.loadWallpaperItems(previewActivity, PreviewActivity.getWallpaperItem(previewActivity).getResourcePath(), PreviewActivity.getWallpaperItem(previewActivity).getFolderName());
        // A non-empty list goes to the gallery and the adapter; an empty one leaves both with null.
        boolean isEmpty = AnalyticsHelper.isEmpty(loadWallpaperItems);
        PreviewActivity.stopLoading(previewActivity);
        PreviewActivity.getGalleryView(previewActivity).setItems(isEmpty ? null : loadWallpaperItems);
        if (PreviewActivity.getPreviewAdapter(previewActivity) != null) {
            PreviewActivity.getPreviewAdapter(previewActivity).setItems(isEmpty ? null : loadWallpaperItems);
        }
        // Live wallpapers end with the gallery visible and the firework view hidden. Firework
        // wallpapers hide the gallery, show the firework view and add a new FireworkFragment into
        // R.id.firework_fragment. Any other type leaves these views as they were.
        if (PreviewActivity.isLiveWallpaper(previewActivity)) {
            PreviewActivity.getGalleryView(previewActivity).setVisibility(View.GONE);
            PreviewActivity.getGalleryView(previewActivity).setVisibility(View.VISIBLE);
            PreviewActivity.getFireworkView(previewActivity).setVisibility(View.GONE);
        } else if (PreviewActivity.isFireworkWallpaper(previewActivity)) {
            PreviewActivity.getGalleryView(previewActivity).setVisibility(View.GONE);
            PreviewActivity.getGalleryView(previewActivity).setVisibility(View.GONE);
            PreviewActivity.getFireworkView(previewActivity).setVisibility(View.VISIBLE);
            PreviewActivity.setFireworkFragment(previewActivity, new FireworkFragment());
            previewActivity.getSupportFragmentManager().beginTransaction().add(R.id.firework_fragment, PreviewActivity.getFireworkFragment(previewActivity)).commit();
        }
        // The new saved path comes from the download path and is persisted with the item before
        // finishLoading runs.
        String wallpaperPath = AnalyticsHelper.getWallpaperPath(previewActivity, path);
        PreviewActivity.getWallpaperItem(previewActivity).setSavedPath(wallpaperPath);
        AnalyticsHelper.saveWallpaperItem(previewActivity, PreviewActivity.getWallpaperItem(previewActivity));
        PreviewActivity.finishLoading(previewActivity);
        if (!this.applyAfterLoad) {
            return;
        }
        // Fireworks skip storing the resource path and name and are applied by
        // FireworkWallpaperRunnable. Other wallpapers store both, then post DeferredAction kind 0,
        // which calls updateSurface with isEmpty, so an empty item list refreshes the surface with
        // true.
        if (PreviewActivity.isFireworkWallpaper(previewActivity)) {
            PreviewActivity.getHandler(previewActivity).postDelayed(new FireworkWallpaperRunnable(this), 500);
            return;
        }
        Preconditions.saveWallpaperResourcePath(previewActivity, PreviewActivity.getWallpaperItem(previewActivity).getResourcePath());
        Preconditions.saveWallpaperName(previewActivity, path);
        PreviewActivity.getHandler(previewActivity).postDelayed(new DeferredAction(0, this, isEmpty), 500);
    }
}
