package app.live.preview;

import app.gif.l;

import android.graphics.Bitmap;

import helper.AnalyticsHelper;

import com.liveeffectlib.preview.PreviewActivity;

/**
 * Saves the loaded bitmap under the wallpaper's folder path and records that path in the saved
 * wallpaper item.
 */
public final class PreviewBitmapTarget extends l {

    public final PreviewActivity activity;

    public PreviewBitmapTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Object obj, b2.c_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        PreviewActivity previewActivity = this.activity;
        String wallpaperPath = AnalyticsHelper.getWallpaperPath(previewActivity, previewActivity.wallpaperItem.folderName);
        // savedPath is set before the item is saved, so the stored record points at the written
        // file.
        previewActivity.wallpaperItem.savedPath = wallpaperPath;
        AnalyticsHelper.saveBitmap(bitmap, wallpaperPath);
        AnalyticsHelper.saveWallpaperItem(previewActivity, previewActivity.wallpaperItem);
    }
}
