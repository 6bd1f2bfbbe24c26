package chooser;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * The "which wallpaper" choice: item 0 home screen, 1 lock screen, any other both; starts the
 * set-wallpaper task with the matching WallpaperManager flags.
 */
public final class WallpaperOptionListener implements DialogInterface.OnClickListener {
    public final AsyncTask<Integer, ?, ?> task;

    public WallpaperOptionListener(AsyncTask<Integer, ?, ?> task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int flags;
        if (which == 0) {
            flags = WallpaperManager.FLAG_SYSTEM;
        } else if (which == 1) {
            flags = WallpaperManager.FLAG_LOCK;
        } else {
            flags = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        }
        task.execute(flags);
    }
}
