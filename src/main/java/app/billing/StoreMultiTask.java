package app.billing;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.image.TileInfo;
import app.wallpaper.TileHolder;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.plauncher.R;

/**
 * The wallpaper-picker kind of MultiTask (its last branch): a tile's image finished loading.
 * MultiTask serves billing requests too and stays out of the build until they exist.
 */
public final class StoreMultiTask implements Runnable {

    public final int taskType;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    /**
     * arg2 must be a TileHolder, arg3 a TileInfo and arg4 a WallpaperPickerActivity.
     */
    public StoreMultiTask(Object arg2, Object arg3, AppCompatActivity arg4, int taskType) {
        this.taskType = taskType;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        // Only state 2 selects the tile.
        if (((TileInfo) arg3).state == 2) {
            ((WallpaperPickerActivity) arg4).selectTile(((TileHolder) arg2).view);
            ((WallpaperPickerActivity) arg4).setTileReady(true);
        } else {
            // The toast is shown only if the failed tile view was still attached and has
            // now been removed.
            ViewGroup parent = (ViewGroup) ((TileHolder) arg2).view.getParent();
            if (parent != null) {
                parent.removeView(((TileHolder) arg2).view);
                Toast.makeText(((WallpaperPickerActivity) arg4), R.string.image_load_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
