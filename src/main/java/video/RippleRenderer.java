package video;

import android.graphics.BitmapFactory;
import com.liveeffectlib.wave.WaveItem;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.liveeffectlib.LiveEffectItem;

import app.talranor.renderer.Renderer;
import gl.Transform;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * The item's picture covering the screen, with water rings spreading from every touch (and a drop
 * every few seconds): the picture is drawn through a grid whose points are pushed outward by each
 * ring, fading as the ring grows. The GL fields (quad, matrices, texture id) are for a GL surface.
 */
public final class RippleRenderer extends Renderer {

    public static final int GRID = 24;
    public static final long RING_LIFE = 2500L;

    public final Context context;
    public int[] surfaceSize;
    public int[] textureId;
    public float[] vertices;
    public float[] texCoords;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;
    public boolean firstFrame;
    public Transform transform;
    public boolean surfaceReady;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public LiveEffectItem item;
    public Bitmap bitmap;
    /** Rings as x, y, start time. */
    public final ArrayList<float[]> rings = new ArrayList<>();
    public long lastDrop;
    /** Ring start times are kept relative to this, so they stay small enough for a float. */
    private final long startTime = System.currentTimeMillis();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public RippleRenderer(Context context) {
        this.context = context;
    }

    public void setItem(LiveEffectItem item) {
        this.item = item;
        ArrayList<Bitmap> bitmaps = loadBitmaps(context, item);
        // A wave item names its picture by folder and file.
        if (bitmaps.isEmpty() && item instanceof WaveItem) {
            WaveItem wave = (WaveItem) item;
            Bitmap picture = BitmapFactory.decodeFile(LiveEffectItem.resolve(wave.resDir, wave.resFile));
            if (picture != null) {
                bitmaps.add(picture);
            }
        }
        bitmap = bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceSize[0] = width;
        surfaceSize[1] = height;
        surfaceReady = width > 0 && height > 0;
    }

    @Override
    public boolean onTouch(MotionEvent event, int[] location) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rings.add(new float[]{event.getX(), event.getY(), System.currentTimeMillis() - startTime});
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || !surfaceReady) {
            return;
        }
        long now = System.currentTimeMillis();
        int width = surfaceSize[0];
        int height = surfaceSize[1];
        if (firstFrame || now - lastDrop > 4000L) {
            firstFrame = false;
            lastDrop = now;
            rings.add(new float[]{(float) Math.random() * width, (float) Math.random() * height, now - startTime});
        }
        for (int i = rings.size() - 1; i >= 0; i--) {
            if (now - startTime - (long) rings.get(i)[2] > RING_LIFE) {
                rings.remove(i);
            }
        }
        float cover = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float amplitude = Math.min(width, height) / 60f;
        float[] mesh = new float[(GRID + 1) * (GRID + 1) * 2];
        int k = 0;
        for (int r = 0; r <= GRID; r++) {
            for (int c = 0; c <= GRID; c++) {
                float x = width * c / (float) GRID;
                float y = height * r / (float) GRID;
                float dx = 0f;
                float dy = 0f;
                for (float[] ring : rings) {
                    float age = (now - startTime - ring[2]) / (float) RING_LIFE;
                    float front = age * Math.max(width, height) * 0.6f;
                    float d = (float) Math.hypot(x - ring[0], y - ring[1]);
                    float band = d - front;
                    if (d > 0 && Math.abs(band) < amplitude * 6) {
                        float push = (float) Math.sin(band / amplitude) * amplitude * (1f - age);
                        dx += (x - ring[0]) / d * push;
                        dy += (y - ring[1]) / d * push;
                    }
                }
                // Mesh points are in bitmap pixels; the canvas scale below covers the screen.
                mesh[k++] = (x + dx - (width - bitmap.getWidth() * cover) / 2f) / cover;
                mesh[k++] = (y + dy - (height - bitmap.getHeight() * cover) / 2f) / cover;
            }
        }
        canvas.save();
        canvas.translate((width - bitmap.getWidth() * cover) / 2f, (height - bitmap.getHeight() * cover) / 2f);
        canvas.scale(cover, cover);
        canvas.drawBitmapMesh(bitmap, GRID, GRID, mesh, 0, null, 0, paint);
        canvas.restore();
    }
}
