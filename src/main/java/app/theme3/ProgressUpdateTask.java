/*
 * Runnable that pushes one progress value to the wallpaper activity's progress bar, reaching the
 * activity through a WallpaperSetHolder; because it touches views it belongs on the UI thread.
 */
package app.theme3;

import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.progress.MyProgressBar;

public final class ProgressUpdateTask implements Runnable {
    public final WallpaperSetHolder activityHolder;
    public final int progress;

    public ProgressUpdateTask(WallpaperSetHolder activityHolder, int progress) {
        this.activityHolder = activityHolder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        WallpaperSetActivity activity = activityHolder.activity;
        MyProgressBar progressBar = activity.progressBar;
        progressBar.setProgress(progress);
        // Only exactly 100 hides the bar; any other value leaves it visible.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
