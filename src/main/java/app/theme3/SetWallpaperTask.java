/*
 * Gets a bitmap in the background, sets it as the wallpaper and saves a thumbnail, then reports on
 * the main thread. A picked image (wallpaperUri) is first copied into a new timestamped jpg in the
 * wallpaper folder. Otherwise the store item is downloaded into a jpg named after it, with
 * progress sent to the screen. Both paths decode the saved file, so that file is also the image
 * that is kept.
 */
package app.theme3;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.launcher.util.LauncherUtils;
import app.wallpaper.ThemeDownloader;
import model.WallpaperItem2;
import util.ResultUtils;

/**
 * Sets the set screen's image as the wallpaper: target 1 home, 2 lock, 3 both. A store wallpaper
 * is downloaded first (progress on the screen's bar). The image and its thumbnail are kept in the
 * wallpaper folder, where "Mine" lists them. The screen closes with RESULT_OK when it worked.
 */
public final class SetWallpaperTask extends AsyncTask<Void, Integer, Boolean> {

    public final WallpaperSetActivity activity;
    public final Context context;
    /**
     * 1 is home, 2 is lock, and any other value sets both.
     */
    public final int target;

    public SetWallpaperTask(WallpaperSetActivity activity, Context context, int target) {
        this.activity = activity;
        // Only the application context is kept, for the content resolver, WallpaperManager and
        // toast; the activity is still used for its fields and to close it.
        this.context = context.getApplicationContext();
        this.target = target;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // The folder must exist before either branch writes its jpg.
            LauncherUtils.createWallpaperDirs();
            String name;
            Bitmap bitmap;
            if (activity.wallpaperUri != null) {
                name = "wallpaper_" + System.currentTimeMillis();
                File image = new File(LauncherUtils.baseDir + name + ".jpg");
                try (InputStream in = context.getContentResolver().openInputStream(activity.wallpaperUri);
                     OutputStream out = new FileOutputStream(image)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                bitmap = BitmapFactory.decodeFile(image.getPath());
            } else {
                WallpaperItem2 item = activity.wallpaperData;
                name = item.name;
                File image = new File(LauncherUtils.baseDir + name + ".jpg");
                ThemeDownloader.fetch(item.url, image,
                        (done, total) -> {
                            // Percent of the download: 512 of 2048 bytes gives 25. A total of 0
                            // reports 0 instead of dividing by zero, and the long product keeps
                            // done times 100 from overflowing an int.
                            publishProgress(total > 0 ? (int) (done * 100L / total) : 0);
                            return null;
                        });
                bitmap = BitmapFactory.decodeFile(image.getPath());
            }
            // A file that does not decode as an image ends as a failure.
            if (bitmap == null) {
                return false;
            }
            int which = target == 1 ? WallpaperManager.FLAG_SYSTEM
                    : target == 2 ? WallpaperManager.FLAG_LOCK
                    : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            // There is no crop hint, true allows backup, and which picks home, lock or both.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            // The thumbnail is a quarter of each side and at least 1 px: 1080 by 1920 gives 270 by
            // 480.
            int width = Math.max(1, bitmap.getWidth() / 4);
            int height = Math.max(1, bitmap.getHeight() / 4);
            LauncherUtils.Companion.saveThumbnail(name + ".png", Bitmap.createScaledBitmap(bitmap, width, height, true), true);
            return true;
        } catch (IOException | RuntimeException e) {
            ResultUtils.logError(e);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread, so the percentage is handed to ProgressUpdateTask at once.
        new ProgressUpdateTask(new WallpaperSetHolder(activity), values[0]).run();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Fills the bar to 100 whatever the result, then shows a toast for it. Only success sets
        // RESULT_OK and closes the screen, so after a failure the user stays on it.
        new ProgressUpdateTask(new WallpaperSetHolder(activity), 100).run();
        Toast.makeText(context, ok ? R.string.set_wallpaper_success : R.string.error_set_wallpaper_fail,
                Toast.LENGTH_SHORT).show();
        if (ok) {
            activity.setResult(WallpaperSetActivity.RESULT_OK);
            activity.finish();
        }
    }
}
