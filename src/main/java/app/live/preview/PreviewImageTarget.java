package app.live.preview;

import app.gif.l;

import android.graphics.Bitmap;

import com.liveeffectlib.preview.PreviewActivity;

/**
 * Shows the loaded resource in the preview image. The cast assumes the resource is a Bitmap.
 */
public final class PreviewImageTarget extends l {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Object obj, b2.c_2 transition) {
        this.activity.previewImage.setImageBitmap((Bitmap) obj);
    }
}
