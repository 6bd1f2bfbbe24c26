package com.liveeffectlib.video;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import helper.AnalyticsHelper;
import util.Preconditions;

/**
 * The custom video wallpaper (the Mine tab's video tile): a video of the device, chosen as in the
 * video selector, becomes the live-effect wallpaper's video ("custom_video_wallpaper", played from
 * pref_custom_video_wallpaper_path by LiveWallpaperEngine). sMode is the mode the wallpaper list
 * reads as it opens this screen.
 */
public class CustomVideoSelectorActivity extends VideoSelectorActivity {
    public static int sMode;
    public static final String NAME = "custom_video_wallpaper";

    @Override
    protected void confirmSelection() {
        Image video = (Image) selectedList.get(0);
        Preconditions.getPrefs(this).edit().putString("pref_custom_video_wallpaper_path", video.path).apply();
        Preconditions.setLiveWallpaperName(this, NAME);
        if (PreviewActivity.isLiveEffectServiceActive(this)) {
            AnalyticsHelper.update(this, new WallpaperItem(NAME));
        } else {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getPackageName(), PreviewActivity.LIVE_EFFECT_SERVICE));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no wallpaper preview on this device
            }
        }
        finish();
    }
}
