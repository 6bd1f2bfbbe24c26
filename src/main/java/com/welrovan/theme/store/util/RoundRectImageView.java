/*
 * ImageView that can clip its drawable to a rounded rectangle. While the shared
 * NetworkUtils.roundPreviewCorners flag is off, it draws like a plain ImageView. While the flag is
 * on, onDraw builds a closed outline over the full view size, caches it in clipPath, clips to it,
 * and then applies padding and the image matrix itself. onSizeChanged drops the cached outline so
 * that the next draw rebuilds it.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.colorinfo.NetworkUtils;

import com.welrovan.plauncher.R;

public class RoundRectImageView extends ImageView {
    /**
     * These fallback radii, in pixels, are used only when cornerRadius is 0.
     */
    public final int defaultCornerRadius = 14;
    public final int defaultCornerRadiusRight = 14;
    public final int defaultCornerRadiusBottom = 14;

    /**
     * The constructor replaces this with R.dimen.preview_corner; the int cast truncates
     * getDimension's float, so 14.7 becomes 14.
     */
    public int cornerRadius = 14;
    public Path clipPath;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path instead of rebuilding it leaves the work to the next onDraw, when
        // getWidth and getHeight hold the new size.
        this.clipPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!NetworkUtils.roundPreviewCorners) {
            super.onDraw(canvas);
        } else {
            Drawable drawable = this.getDrawable();
            // With rounding on, nothing is drawn when there is no drawable.
            if (drawable == null) {
                return;
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A zero intrinsic dimension skips drawing entirely, while a drawable with no
            // intrinsic size reports -1 and still passes.
            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                Matrix mImageMatrix = this.getImageMatrix();
                if (mImageMatrix != null || this.getPaddingTop() != 0 || this.getPaddingTop() != 0) {
                    // The count is taken before save, so restoreToCount below undoes the clip, the
                    // translation and the matrix together.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    // Build the rounded clip path once per view size
                    if (this.clipPath == null) {
                        this.clipPath = new Path();
                        int topLeftCornerRadius;
                        int topRightCornerRadius;
                        int bottomRightCornerRadius;
                        int bottomLeftCornerRadius;
                        // A dimension that resolves to 0 falls back to the 14-pixel defaults,
                        // which give the same radius on every corner.
                        if (this.cornerRadius != 0) {
                            topLeftCornerRadius = cornerRadius;
                            topRightCornerRadius = cornerRadius;
                            bottomLeftCornerRadius = cornerRadius;
                            bottomRightCornerRadius = cornerRadius;
                        } else {
                            topLeftCornerRadius = defaultCornerRadius;
                            topRightCornerRadius = defaultCornerRadiusRight;
                            bottomRightCornerRadius = defaultCornerRadiusBottom;
                            bottomLeftCornerRadius = defaultCornerRadiusBottom;
                        }
                        // Size is read when the path is built; onSizeChanged clears the path so
                        // a resize rebuilds the outline.
                        final int width = this.getWidth();
                        final int height = this.getHeight();
                        clipPath.reset();
                        // Top Left
                        clipPath.moveTo(topLeftCornerRadius, 0);
                        clipPath.quadTo(0, 0, 0, topLeftCornerRadius);
                        // Bottom Left
                        clipPath.lineTo(0, height - bottomLeftCornerRadius);
                        clipPath.quadTo(0, height, bottomLeftCornerRadius, height);
                        // Bottom Right
                        clipPath.lineTo(width - bottomRightCornerRadius, height);
                        clipPath.quadTo(width, height, width, height - bottomRightCornerRadius);
                        // Top Right
                        clipPath.lineTo(width, topRightCornerRadius);
                        clipPath.quadTo(width, 0, width - topRightCornerRadius, 0);
                        // Top Left
                        clipPath.lineTo(topLeftCornerRadius, 0);
                        clipPath.close();
                    }
                    // The clip is set before the padding translation, so it follows the view's
                    // bounds rather than the padded content area.
                    canvas.clipPath(clipPath);
                    canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
                    if (mImageMatrix != null) {
                        // Concatenating after the translation places the matrix-scaled image
                        // inside the padding.
                        canvas.concat(mImageMatrix);
                    }
                    drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                } else {
                    // This branch draws the drawable with no clip, padding offset or matrix.
                    drawable.draw(canvas);
                }
            }
        }
    }
}
