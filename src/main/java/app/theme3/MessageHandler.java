/*
 * Handler whose behaviour is chosen by a mode fixed at construction, with the object it acts on
 * held in target. Mode 0 reports wallpaper-setting results on a WallpaperCropperActivity. Mode 1
 * redraws a weakly held GIF drawable on the main looper. Mode 2 serves a VideoSelectorActivity,
 * and the default mode forwards each message to the Handler stored in target.
 */
package app.theme3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.midelor.ToolbarActivity;
import com.p.launcher.locker.LockerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import toast.ToastUtil;

public final class MessageHandler extends Handler
{

    public final int mode;
    /**
     * The cast depends on the mode: an activity for modes 0 and 2, a WeakReference for mode 1 and
     * a Handler for the default mode. The no-argument constructor leaves it null.
     */
    public Object target;

    public MessageHandler()
    {
        super();
        mode = 3;
    }

    /**
     * Later code casts the activity according to idx, so idx 0 needs a WallpaperCropperActivity
     * and idx 2 needs a VideoSelectorActivity.
     */
    public MessageHandler(ToolbarActivity toolbaractivity, int idx)
    {
        super();
        mode = idx;
        target = toolbaractivity;
    }

    /**
     * Bound to the main looper, so redraws run on the UI thread. The weak reference lets the
     * drawable be garbage-collected, and once it has been, messages are ignored.
     */
    public MessageHandler(pl.droidsonroids.gif.d gifdrawable)
    {
        super(Looper.getMainLooper());
        mode = 1;
        target = new WeakReference<>(gifdrawable);
    }
	
    @Override
    public final void handleMessage(Message mSG) {
        switch (mode) {
            case 0:
                // Code 1001 hides the progress spinner and shows the failure toast, and code 1002
                // shows the success toast. Every code is also passed to the base handler.
                if (mSG.what == 1001) {
                    ((ProgressBar) ((WallpaperCropperActivity) target).findViewById(R.id.progressBar1)).setVisibility(View.INVISIBLE);
                    ToastUtil.makeTextRes(((WallpaperCropperActivity) target).getApplicationContext(), R.string.error_set_wallpaper_fail, 0).show();
                }
                if (mSG.what == 1002) {
                    ToastUtil.makeTextRes(((WallpaperCropperActivity) target).getApplicationContext(), R.string.set_wallpaper_success, 1).show();
                }
                super.handleMessage(mSG);
                break;
            case 1: {
                final pl.droidsonroids.gif.d gifdrawable = ((WeakReference<pl.droidsonroids.gif.d>) target).get();
                if (gifdrawable != null) {
                    // A what value of -1 asks the drawable to redraw itself.
                    if (mSG.what == -1) {
                        gifdrawable.invalidateSelf();
                    } else {
                        Iterator iterator = gifdrawable.h.iterator();
                        if (iterator.hasNext()) {
                            LockerUtils.castElement(iterator.next());
                            throw null;
                        }
                    }
                }
            }
            break;
            case 2:
                super.handleMessage(mSG);
                if (mSG.what == 0) {
                    if (((VideoSelectorActivity) target).videos != null && ((VideoSelectorActivity) target).videos.size() == 0) {
                        ((VideoSelectorActivity) target).getResources().getString(R.string.image_select_text_video, 0, Integer.valueOf(((VideoSelectorActivity) target).maxCount));
                        throw null;
                    }
                } else if (mSG.what == 1) {
                    ArrayList list = VideoSelectorActivity.folders;
                    throw null;
                }
                break;
            default:
                try {
                    ((Handler) target).handleMessage(mSG);
                } catch (WindowManager.BadTokenException e) {
                    // The window is already gone; ignore
                }
                break;
        }
    }
}
