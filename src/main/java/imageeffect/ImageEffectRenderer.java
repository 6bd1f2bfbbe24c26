/*
 * Draws a slideshow whose frame depends only on SystemClock uptime, so no per-frame state is kept.
 * prepare loads the bitmaps, onSurfaceChanged stores the size, and draw stays blank until both
 * have happened.
 */
package imageeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.liveeffectlib.LiveEffectItem;

import app.talranor.renderer.Renderer;

import java.util.ArrayList;

/**
 * Shows an item's pictures full screen one after another (8 s each), each slowly zooming from
 * 100% to 110% and cross-fading into the next during its last second.
 */
public final class ImageEffectRenderer extends Renderer {

    public static final long SHOW_TIME = 8000L;
    public static final long FADE_TIME = 1000L;

    public final Context context;
    public LiveEffectItem effectItem;
    public ArrayList<Bitmap> bitmaps;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int width;
    public int height;

    public ImageEffectRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void prepare() {
        // Loaded only once; after release clears the list, the next prepare loads it again.
        if (bitmaps == null) {
            bitmaps = loadBitmaps(context, effectItem);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void drawCover(Canvas canvas, Bitmap bitmap, float zoom, int alpha) {
        // Cover scaling fills the whole surface and crops the overflow. For example, a 1000 × 1000
        // bitmap on a 1080 × 1920 surface gets max(1.08, 1.92) = 1.92, and the translate below
        // centres it.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()) * zoom;
        canvas.save();
        canvas.translate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmaps == null || bitmaps.isEmpty() || width == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // For example, at now = 20500 with 3 pictures: 20500 / 8000 = 2, so index 2. inShow is
        // 4500, which gives a zoom of 1.05625.
        int index = (int) ((now / SHOW_TIME) % bitmaps.size());
        long inShow = now % SHOW_TIME;
        drawCover(canvas, bitmaps.get(index), 1f + 0.1f * inShow / SHOW_TIME, 255);
        // With a single picture there is no fade, since the next picture would be the same one.
        if (bitmaps.size() > 1 && inShow > SHOW_TIME - FADE_TIME) {
            // Alpha rises across the last second. At inShow 7500 it is 255 × 500 / 1000 = 127. The
            // incoming picture is drawn unzoomed.
            int alpha = (int) (255 * (inShow - (SHOW_TIME - FADE_TIME)) / FADE_TIME);
            drawCover(canvas, bitmaps.get((index + 1) % bitmaps.size()), 1f, alpha);
        }
    }

    @Override
    public void release() {
        bitmaps = null;
    }
}
