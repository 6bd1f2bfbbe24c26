package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.b;
import com.welrovan.cropper.CropImageView;

import java.io.IOException;

import app.launcher.util.LauncherUtils;
import util.ResultUtils;

/**
 * The wallpaper crop screen: an image under a crop window of the screen's shape. Setting asks
 * for home, lock or both (LauncherUtils.showWallpaperChooser), then sets the window's part and
 * tells setFinishedListener.
 */
public class WallpaperCropActivity extends AppCompatActivity {

    public CropImageView cropView;
    /** Told when a set finished. */
    public b setFinishedListener;

    /** Sets the cropped image on the screens the WallpaperManager flags (the argument) name. */
    public static final class CropAndSetTask extends AsyncTask<Integer, Void, Boolean> {
        public final WallpaperCropActivity activity;
        public final Bitmap cropped;
        private final Context context;

        public CropAndSetTask(WallpaperCropActivity activity, Bitmap cropped) {
            this.activity = activity;
            this.cropped = cropped;
            this.context = activity.getApplicationContext();
        }

        @Override
        protected Boolean doInBackground(Integer... flags) {
            try {
                WallpaperManager.getInstance(context).setBitmap(cropped, null, true, flags[0]);
            } catch (IOException | RuntimeException e) {
                ResultUtils.logError(e);
                return false;
            }
            activity.keepWallpaper(cropped);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (activity.setFinishedListener != null) {
                activity.setFinishedListener.onSetFinished(ok);
            }
        }
    }

    /** A crop window of the screen's shape over the view. */
    public void setupCropView(CropImageView view) {
        cropView = view;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        cropView.setCropSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** Asks where the window's part goes, then sets it there. */
    public void setWallpaper() {
        Bitmap cropped = cropView != null ? cropView.getCroppedImage() : null;
        if (cropped == null) {
            if (setFinishedListener != null) {
                setFinishedListener.onSetFinished(false);
            }
            return;
        }
        LauncherUtils.Companion.showWallpaperChooser(this, new CropAndSetTask(this, cropped), null);
    }

    /** Runs on the set task's thread once the wallpaper is set; the picker keeps it. */
    public void keepWallpaper(Bitmap wallpaper) {
    }
}
