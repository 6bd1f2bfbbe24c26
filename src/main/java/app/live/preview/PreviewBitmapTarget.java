/*
 * Glide target that stores a loaded bitmap as the preview item's saved wallpaper: it derives a
 * file path from the item's folder name, records it on the item, writes the bitmap there and then
 * saves the item.
 */
package app.live.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import helper.AnalyticsHelper;

import com.liveeffectlib.preview.PreviewActivity;

public final class PreviewBitmapTarget extends CustomTarget<Bitmap> {

    public final PreviewActivity activity;

    public PreviewBitmapTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = obj;
        PreviewActivity previewActivity = this.activity;
        String wallpaperPath = AnalyticsHelper.getWallpaperPath(previewActivity, previewActivity.wallpaperItem.folderName);
        // The path is set on the item before saveWallpaperItem runs, so the stored item points at
        // the file written just below.
        previewActivity.wallpaperItem.savedPath = wallpaperPath;
        AnalyticsHelper.saveBitmap(bitmap, wallpaperPath);
        AnalyticsHelper.saveWallpaperItem(previewActivity, previewActivity.wallpaperItem);
    }

    /**
     * Nothing is released here; the bitmap is not kept once it has been written.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
