package gardelia.callbacks;

import app.gif.LoadTarget;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import app.load.LoadException;

import app.request.LoadListener;

/**
 * Closes the preview's loading dialog when the image load ends, whether it succeeded or failed.
 */
public final class GlideDismissListener implements LoadListener {

    public final VideoPreviewActivity activity;

    public GlideDismissListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(LoadException e, LoadTarget target) {
        // The dialog may not exist, hence the null check in both callbacks.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResourceReady(Object resource, LoadTarget target) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
