package app.theme3;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * The wallpaper kinds of DialogClickListener, the chosen target (home, lock, both): mode 0 crops
 * through a CropperClickListener, mode 1 sets through a WallpaperSetActivity. DialogClickListener
 * serves another screen too and stays out of the build until it exists.
 */
public final class StoreDialogClickListener implements android.content.DialogInterface.OnClickListener
{

    public final int mode;
    public final Object helper;

    public StoreDialogClickListener(Object newThemeTabHelper, int idx)
    {
        mode = idx;
        helper = newThemeTabHelper;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int idx)
    {
        switch(mode)
        {
            case 0:
                int i;
                WallpaperCropperActivity declaredwallpapercropperActivity;
                // List position 0 maps to target 1, position 1 to target 2, and anything else to
                // target 3. Mode 1 uses the same mapping.
                if(idx == 0)
                {
                    i = 1;
                } else
                if(idx == 1)
                {
                    i = 2;
                } else
                {
                    i = 3;
                }
                (new CropWallpaperTask(declaredwallpapercropperActivity = ((CropperClickListener)helper).activity, declaredwallpapercropperActivity, i)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            default:
                int j;
                WallpaperSetActivity declaredwallpaperactivity;
                if(idx == 0)
                {
                    j = 1;
                } else
                if(idx == 1)
                {
                    j = 2;
                } else
                {
                    j = 3;
                }
                (new SetWallpaperTask(declaredwallpaperactivity = (WallpaperSetActivity)helper, declaredwallpaperactivity, j)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
        }
    }
}
