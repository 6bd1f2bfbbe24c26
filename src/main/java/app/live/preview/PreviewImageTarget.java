/*
 * Glide target that puts a loaded bitmap into the preview activity's image view.
 */
package app.live.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.liveeffectlib.preview.PreviewActivity;

public final class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        this.activity.previewImage.setImageBitmap(obj);
    }

    /**
     * Clearing the load does nothing to the image view, which keeps the last bitmap it was given.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
