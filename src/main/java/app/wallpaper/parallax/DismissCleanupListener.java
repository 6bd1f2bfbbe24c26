package app.wallpaper.parallax;

import android.content.DialogInterface;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.gallerio.compat.LiveWallpaperDisplayView;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {
    public final LiveWallpaperDisplayView displayView;
    public final WallpaperItem item;

    public DismissCleanupListener(LiveWallpaperDisplayView displayView, WallpaperItem item) {
        this.displayView = displayView;
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // keeps the entry but drops the dialog reference
        if (displayView.dialogs.containsKey(item)) {
            // Later lookups then return null, so progress updates stop and a finished download
            // saves its files but skips the display update.
            displayView.dialogs.put(item, null);
        }
    }
}
