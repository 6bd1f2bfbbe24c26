/*
 * Reacts to a row chosen in a dialog; the mode fixes what the click means and what type the stored
 * helper must be. Modes 0 and 1 map the chosen row to a wallpaper target and start a background
 * crop task or set task. Any other mode opens the system screen where this app is granted the
 * draw-over-other-apps permission.
 */
package app.theme3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.roundcorner.settings.OverlaySwitchListener;
import rounded.corners.roundcorner.MainActivity;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener
{

    public final int mode;
    /**
     * Its runtime type must match the mode: CropperClickListener for 0, WallpaperSetActivity for 1
     * and OverlaySwitchListener otherwise. A mismatch throws ClassCastException on click.
     */
    public final Object helper;

    public DialogClickListener(Object newThemeTabHelper, int idx)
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
                // Row 0 becomes target 1, row 1 becomes target 2 and every other row becomes
                // target 3. The cropper activity is passed to the task twice, as both of its first
                // two arguments.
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

            case 1:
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

            default:
                OverlaySwitchListener overlayListener = (OverlaySwitchListener)helper;
                // The URI is "package:" followed by this app's package name, so the settings
                // screen opens on this app's own entry.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse((new StringBuilder("package:")).append(((MainActivity)overlayListener.activity).getPackageName()).toString()));
                ((MainActivity)overlayListener.activity).startActivity(intent);
                dialoginterface.dismiss();
                break;
        }
    }
}
