package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * An image with a crop window over it. The window has the aspect ratio given (setAspectRatio, or
 * setCropSize for a wallpaper size); getCroppedImage cuts the window's part out of the image at
 * the image's own resolution.
 */
public class CropImageView extends FrameLayout {

    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(false);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        placeCropWindow();
    }

    /** The image to crop, when it arrives after the screen was shown (a download). */
    public void setSourceBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setAspectRatio(int x, int y) {
        cropOverlayView.fixAspectRatio = true;
        cropOverlayView.setAspectRatio(x, y);
    }

    /** A window of that size's shape (e.g. one or two screens wide by one high). */
    public void setCropSize(int width, int height) {
        cropOverlayView.fixAspectRatio = true;
        cropOverlayView.setAspectRatio(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            placeCropWindow();
        }
    }

    /** Where the fit-centred image lies in this view. */
    public Rect getBitmapRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    private void placeCropWindow() {
        Rect rect = getBitmapRect();
        if (rect != null) {
            cropOverlayView.initCropWindow(rect);
            cropOverlayView.invalidate();
        }
    }

    /** The part of the image under the crop window, or null before an image is shown and laid out. */
    public Bitmap getCroppedImage() {
        Rect shown = getBitmapRect();
        if (shown == null || !cropOverlayView.initialized) {
            return null;
        }
        float scale = bitmap.getWidth() / (float) shown.width();
        int left = Math.max(0, Math.round((cropOverlayView.cropRect.left - shown.left) * scale));
        int top = Math.max(0, Math.round((cropOverlayView.cropRect.top - shown.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropOverlayView.cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropOverlayView.cropRect.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
