package footprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.liveeffectlib.FootItem;

import app.talranor.renderer.Renderer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Footprints crossing the screen: each FootItem is a walk of stepCount steps over duration ms,
 * from a random point on one edge (lastPoint) to one on the opposite edge (currentPoint). Prints
 * alternate left and right of the path, turned along it, and fade out behind the walker; when a
 * walk ends a new one starts.
 */
public final class FootPrintRenderer extends Renderer {

    public PointF lastPoint;
    public PointF currentPoint;
    public Context context;
    public Random random;
    public Paint paint;
    public Matrix matrix;
    public ArrayList<FootItem> footItems;
    public Bitmap leftFootBitmap;
    public Bitmap rightFootBitmap;
    public long[] walkStart;
    public PointF[][] walks;
    public int width;
    public int height;

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A new walk for footItems[index] between two random points on opposite edges. */
    public void startWalk(int index, long now) {
        boolean vertical = random.nextBoolean();
        if (vertical) {
            lastPoint.set(random.nextFloat() * width, height);
            currentPoint.set(random.nextFloat() * width, 0);
        } else {
            lastPoint.set(0, random.nextFloat() * height);
            currentPoint.set(width, random.nextFloat() * height);
        }
        if (random.nextBoolean()) {
            // Half the walks go the other way.
            float x = lastPoint.x;
            float y = lastPoint.y;
            lastPoint.set(currentPoint);
            currentPoint.set(x, y);
        }
        walks[index] = new PointF[]{new PointF(lastPoint.x, lastPoint.y), new PointF(currentPoint.x, currentPoint.y)};
        walkStart[index] = now;
    }

    @Override
    public void draw(Canvas canvas) {
        if (width == 0 || leftFootBitmap == null || rightFootBitmap == null || footItems.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (walks == null) {
            walks = new PointF[footItems.size()][];
            walkStart = new long[footItems.size()];
        }
        for (int w = 0; w < footItems.size(); w++) {
            FootItem foot = footItems.get(w);
            if (walks[w] == null || now - walkStart[w] > foot.duration * 3L / 2) {
                startWalk(w, now);
            }
            PointF from = walks[w][0];
            PointF to = walks[w][1];
            float dx = to.x - from.x;
            float dy = to.y - from.y;
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) + 90f;
            float length = (float) Math.hypot(dx, dy);
            float side = Math.min(width, height) / 40f;
            long stepTime = Math.max(1, foot.duration / foot.stepCount);
            int shown = (int) Math.min(foot.stepCount, (now - walkStart[w]) / stepTime + 1);
            for (int s = 0; s < shown; s++) {
                float t = (s + 0.5f) / foot.stepCount;
                // Left prints sit to the left of the path, right ones to the right.
                float offset = (s % 2 == 0 ? -side : side);
                float x = from.x + dx * t - dy / length * offset;
                float y = from.y + dy * t + dx / length * offset;
                long age = now - walkStart[w] - s * stepTime;
                int alpha = (int) Math.max(0, 255 - 255 * age / (float) foot.duration);
                Bitmap bitmap = s % 2 == 0 ? leftFootBitmap : rightFootBitmap;
                matrix.reset();
                matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
                matrix.postRotate(angle);
                matrix.postTranslate(x, y);
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }
}
