/*
 * Glide request listener that dismisses the preview activity's loading dialog when an image load
 * ends, whether it succeeds or fails. Both callbacks return false, so Glide still hands the
 * drawable or the error to the target as usual.
 */
package gardelia.callbacks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class GlideDismissListener implements RequestListener<Drawable> {

    public final VideoPreviewActivity activity;

    public GlideDismissListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Returning false leaves error handling, such as an error placeholder, to Glide and the
        // target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        return false;
    }
}
