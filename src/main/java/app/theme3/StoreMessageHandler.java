package app.theme3;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.midelor.ToolbarActivity;

import toast.ToastUtil;

/**
 * The crop-screen kind of MessageHandler: 0, the result of setting the cropped wallpaper.
 * MessageHandler serves other screens too and stays out of the build until they exist.
 */
public final class StoreMessageHandler extends Handler
{

    public final int mode;
    public Object target;

    public StoreMessageHandler(ToolbarActivity toolbaractivity, int idx)
    {
        super();
        mode = idx;
        target = toolbaractivity;
    }

    @Override
    public final void handleMessage(Message mSG) {
        // 1001 hides the progress bar as INVISIBLE, which keeps its space, and shows a
        // short failure toast. 1002 shows a long success toast.
        if (mSG.what == 1001) {
            ((ProgressBar) ((WallpaperCropperActivity) target).findViewById(R.id.progressBar1)).setVisibility(View.INVISIBLE);
            ToastUtil.makeTextRes(((WallpaperCropperActivity) target).getApplicationContext(), R.string.error_set_wallpaper_fail, 0).show();
        }
        if (mSG.what == 1002) {
            ToastUtil.makeTextRes(((WallpaperCropperActivity) target).getApplicationContext(), R.string.set_wallpaper_success, 1).show();
        }
        super.handleMessage(mSG);
    }
}
