/*
 * Handles the cropper screen's buttons, with the behaviour fixed by the mode passed in. Mode 0
 * shows the loaded wallpaper's resolution in a toast. Any other mode starts applying the crop,
 * either directly or after a dialog asks which wallpaper to set; DialogClickListener turns that
 * choice into a CropWallpaperTask.
 */
package app.theme3;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import app.device.RomUtils;
import toast.ToastUtil;

public final class CropperClickListener implements android.view.View.OnClickListener
{

    public final int mode;
    public final WallpaperCropperActivity activity;

    public CropperClickListener(WallpaperCropperActivity wallpaperCropperActivity, int idx)
    {
        mode = idx;
        activity = wallpaperCropperActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode)
        {
            case 0:
                // The source bitmap is preferred over the original one, and with neither loaded
                // the click does nothing. The toast text comes from a helper that is given the
                // width, the height and the two labels.
                if(activity.sourceBitmap != null)
                {
                    ToastUtil.makeText(activity, 0, androidx.constraintlayout.core.motion.a.j(activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight(),
                            "Wallpaper resolution: ", " x ")).show();
                    return;
                }
                if(activity.originalBitmap != null)
                {
                    ToastUtil.makeText(activity, 0, androidx.constraintlayout.core.motion.a.j(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                            "Wallpaper resolution: ", " x ")).show();
                    return;
                }
                break;

            default:
                // Where the ROM supports separate wallpaper targets, the user picks one from a
                // list, and DialogClickListener in mode 0 maps list rows 0, 1 and any other row to
                // task targets 1, 2 and 3. Otherwise the crop task runs at once on the thread pool
                // with target 1.
                if(RomUtils.supportsWallpaperTargets())
                {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    builder.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new DialogClickListener(this, 0)).show();
                    // The background is read after show(). When it is a Material shape drawable,
                    // its corners are rounded to the round_corner_28 dimension.
                    Drawable d2 = builder.getBackground();
                    if(d2 instanceof MaterialShapeDrawable)
                    {
                        ((MaterialShapeDrawable) d2).setCornerSize(activity.getResources().getDimension(R.dimen.round_corner_28));
                    }
                    return;
                } else
                {
                    (new CropWallpaperTask(activity, activity, 1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
        }
    }
}
