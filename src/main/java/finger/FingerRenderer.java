/*
 * onTouch turns finger movement into particles through spawn, and draw ages, moves, draws and
 * drops them each frame, so both work on the shared particles list. The arrays, lists, paint,
 * rect, random and bitmaps are not created in this class and must be set before the first touch,
 * frame or resize. release empties the trail and drops the pictures.
 */
package finger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.liveeffectlib.finger.FingerItem;

import app.talranor.renderer.Renderer;
import gl.Transform;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

/**
 * Finger trail: while the screen is touched, spawnCount particles leave the finger for every few
 * pixels it moves, each living lifeTime ms, minSize..maxSize px, flying off at about speed px per
 * frame with spread px of scatter, shrinking and fading. Particles are the item's pictures or
 * discs. The GL fields (quad, 5x5 Gaussian kernel of sigma) are for a blurred GL trail; the Canvas
 * path draws the particles only.
 */
public final class FingerRenderer extends Renderer {

    /** One particle of the trail. */
    public static final class Particle {
        public float x;
        public float y;
        /**
         * Added to x and y once per draw call, so how far a particle flies depends on the frame
         * rate as well as on lifeTime.
         */
        public float vx;
        public float vy;
        public float size;
        /**
         * System.currentTimeMillis() at spawn; draw measures age from it.
         */
        public long born;
        /**
         * Index into bitmaps, or -1 for a disc.
         */
        public int image;
    }

    public int style;
    public int spawnCount;
    public int lifeTime;
    public int maxSize;
    public int minSize;
    public int speed;
    public int spread;
    /**
     * DOWN adds the touch point, MOVE adds one each time particles were spawned, and UP or CANCEL
     * clears the list.
     */
    public ArrayList<PointF> touchPoints;
    /**
     * Two entries: width then height.
     */
    public int[] surfaceSize;
    public float[] touchPosition;
    /**
     * Where the last particles were spawned; touchPosition is the latest finger position.
     */
    public float[] lastTouchPosition;
    public float[] vertices;
    public float[] texCoords;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;
    public int kernelRadius;
    public double sigma;
    public int kernelSize;
    public FloatBuffer kernelBuffer;
    public boolean needsClear;
    public boolean touching;
    public Transform transform;
    public Context context;
    public Paint paint;
    public RectF rect;
    public Random random;
    public ArrayList<Particle> particles;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public FingerItem item;
    public Bitmap[] bitmaps;

    @Override
    public void onSurfaceChanged(int width, int height) {
        // Only the size is stored; the particles already on screen keep their coordinates.
        surfaceSize[0] = width;
        surfaceSize[1] = height;
    }

    /** Adds the particles for a finger at (x, y). */
    public void spawn(float x, float y, long now) {
        // A spawnCount of zero or less adds nothing.
        for (int i = 0; i < spawnCount; i++) {
            Particle p = new Particle();
            double angle = random.nextDouble() * 2 * Math.PI;
            // Each coordinate moves by a uniform amount in [-spread, spread).
            p.x = x + (random.nextFloat() - 0.5f) * 2 * spread;
            p.y = y + (random.nextFloat() - 0.5f) * 2 * spread;
            p.vx = (float) Math.cos(angle) * speed;
            p.vy = (float) Math.sin(angle) * speed;
            // Math.max keeps the range from going negative: minSize 10 and maxSize 30 give sizes
            // from 10 to 30, while maxSize 5 gives every particle size 10.
            p.size = minSize + random.nextFloat() * Math.max(0, maxSize - minSize);
            p.born = now;
            p.image = bitmaps != null && bitmaps.length > 0 ? random.nextInt(bitmaps.length) : -1;
            particles.add(p);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event, int[] location) {
        long now = System.currentTimeMillis();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Both positions start at the down point, so the first MOVE measures its distance
                // from there.
                touchPosition[0] = lastTouchPosition[0] = event.getX();
                touchPosition[1] = lastTouchPosition[1] = event.getY();
                touchPoints.add(new PointF(event.getX(), event.getY()));
                spawn(event.getX(), event.getY(), now);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPosition[0] = event.getX();
                touchPosition[1] = event.getY();
                float dx = touchPosition[0] - lastTouchPosition[0];
                float dy = touchPosition[1] - lastTouchPosition[1];
                // Particles are spaced at least 4 px apart, or minSize when that is larger.
                float step = Math.max(4f, minSize);
                // Truncates: a 25 px move with step 10 gives 2 steps, spawning at 12.5 px and 25
                // px along the move. Under one step gives 0, and lastTouchPosition is left alone,
                // so small moves add up until they reach a step.
                int steps = (int) (Math.hypot(dx, dy) / step);
                for (int i = 1; i <= steps; i++) {
                    spawn(lastTouchPosition[0] + dx * i / steps, lastTouchPosition[1] + dy * i / steps, now);
                }
                if (steps > 0) {
                    lastTouchPosition[0] = touchPosition[0];
                    lastTouchPosition[1] = touchPosition[1];
                    touchPoints.add(new PointF(touchPosition[0], touchPosition[1]));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                touchPoints.clear();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // Walks backwards so remove(i) shifts only entries already visited.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            // A fraction of lifeTime: with lifeTime 500, a particle 250 ms old has age 0.5 and is
            // drawn at half size with alpha 127.
            float age = (now - p.born) / (float) lifeTime;
            if (age >= 1f) {
                particles.remove(i);
                continue;
            }
            p.x += p.vx;
            p.y += p.vy;
            float size = p.size * (1f - age);
            // setColor also resets alpha to opaque, so the alpha has to be set after it.
            paint.setColor(0xffffffff);
            paint.setAlpha((int) (255 * (1f - age)));
            // A particle whose picture slot is null is drawn as a disc instead.
            if (p.image >= 0 && bitmaps[p.image] != null) {
                // A square of side size centred on the particle, which the picture is scaled into.
                rect.set(p.x - size / 2f, p.y - size / 2f, p.x + size / 2f, p.y + size / 2f);
                canvas.drawBitmap(bitmaps[p.image], null, rect, paint);
            } else {
                canvas.drawCircle(p.x, p.y, size / 2f, paint);
            }
        }
    }

    @Override
    public void release() {
        // Dropping the particles as well means no particle is left pointing into the cleared
        // bitmaps.
        particles.clear();
        bitmaps = null;
    }
}
