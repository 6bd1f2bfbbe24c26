package monochrome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.liveeffectlib.LiveEffectItem;

import app.talranor.renderer.Renderer;
import gl.Transform;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * The item's picture covering the screen, turned monochrome: grey by the luma weights
 * (grayscaleMatrix), then tinted by tintMatrix. Over the first second the colour matrix fades from
 * the identity to that, so the picture loses its colours before the eyes. Matrices are 4x4, row
 * by row (r, g, b, a). The GL fields are for a GL surface.
 */
public final class MonochromeRenderer extends Renderer {

    public static final long FADE_TIME = 1000L;

    public final Context context;
    public boolean firstFrame;
    public int[] surfaceSize;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;
    public float[] vertices;
    public float[] texCoords;
    public Transform transform;
    public float[] identityColorMatrix;
    public float[] colorMatrix;
    public float[] tintMatrix;
    public float[] grayscaleMatrix;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public LiveEffectItem item;
    public Bitmap bitmap;
    public long startTime;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MonochromeRenderer(Context context) {
        this.context = context;
    }

    public void setItem(LiveEffectItem item) {
        this.item = item;
        ArrayList<Bitmap> bitmaps = loadBitmaps(context, item);
        bitmap = bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceSize[0] = width;
        surfaceSize[1] = height;
    }

    /** a x b for 4x4 row-major matrices. */
    public static float[] multiply(float[] a, float[] b) {
        float[] out = new float[16];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += a[r * 4 + k] * b[k * 4 + c];
                }
                out[r * 4 + c] = sum;
            }
        }
        return out;
    }

    /** colorMatrix at the given share (0..1) of the fade. */
    public void updateColorMatrix(float fraction) {
        float[] target = multiply(tintMatrix, grayscaleMatrix);
        for (int i = 0; i < 16; i++) {
            colorMatrix[i] = identityColorMatrix[i] + (target[i] - identityColorMatrix[i]) * fraction;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || surfaceSize[0] == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (firstFrame) {
            firstFrame = false;
            startTime = now;
        }
        updateColorMatrix(Math.min(1f, (now - startTime) / (float) FADE_TIME));
        float[] m = colorMatrix;
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                m[0], m[1], m[2], m[3], 0,
                m[4], m[5], m[6], m[7], 0,
                m[8], m[9], m[10], m[11], 0,
                m[12], m[13], m[14], m[15], 0})));
        int width = surfaceSize[0];
        int height = surfaceSize[1];
        float cover = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        canvas.save();
        canvas.translate((width - bitmap.getWidth() * cover) / 2f, (height - bitmap.getHeight() * cover) / 2f);
        canvas.scale(cover, cover);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }
}
