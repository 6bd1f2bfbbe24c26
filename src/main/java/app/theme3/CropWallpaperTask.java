package app.theme3;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import app.launcher.util.LauncherUtils;
import util.ResultUtils;

/**
 * Sets the crop screen's window as the wallpaper, scaled to the screen height: target 1 home, 2
 * lock, 3 both. The result goes to the screen's handler (1002 set, 1001 failed); the image and its
 * thumbnail are kept in the wallpaper folder, where "Mine" lists them, and the screen closes.
 */
public final class CropWallpaperTask extends AsyncTask<Void, Void, Boolean> {

    public final WallpaperCropperActivity activity;
    public final Context context;
    public final int target;
    private Bitmap cropped;

    public CropWallpaperTask(WallpaperCropperActivity activity, Context context, int target) {
        this.activity = activity;
        this.context = context.getApplicationContext();
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        // The window is read on the main thread, where the view lives.
        cropped = activity.cropImageView.getCroppedImage();
        activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (cropped == null) {
            return false;
        }
        try {
            Bitmap wallpaper = activity.resizeBitmap(cropped);
            int which = target == 1 ? WallpaperManager.FLAG_SYSTEM
                    : target == 2 ? WallpaperManager.FLAG_LOCK
                    : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            WallpaperManager.getInstance(context).setBitmap(wallpaper, null, true, which);
            LauncherUtils.createWallpaperDirs();
            String name = "wallpaper_" + System.currentTimeMillis();
            try (FileOutputStream out = new FileOutputStream(LauncherUtils.baseDir + name + ".jpg")) {
                wallpaper.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            int width = Math.max(1, wallpaper.getWidth() / 4);
            int height = Math.max(1, wallpaper.getHeight() / 4);
            LauncherUtils.Companion.saveThumbnail(name + ".png", Bitmap.createScaledBitmap(wallpaper, width, height, true), true);
            return true;
        } catch (IOException | RuntimeException e) {
            ResultUtils.logError(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.infoListener.sendEmptyMessage(ok ? 1002 : 1001);
        if (ok) {
            activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            activity.setResult(WallpaperCropperActivity.RESULT_OK);
            activity.finish();
        }
    }
}
