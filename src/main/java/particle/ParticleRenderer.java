package particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.liveeffectlib.LiveEffectItem;

import app.talranor.renderer.Renderer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picture particles: COUNT copies of the item's pictures (a disc when it has none) drift down the
 * screen, each MIN_SIZE..MAX_SIZE px, swaying and slowly turning; one that leaves the bottom starts
 * again above the top.
 */
public final class ParticleRenderer extends Renderer {

    public static final int COUNT = 24;
    public static final int MIN_SIZE = 20;
    public static final int MAX_SIZE = 60;

    /** One falling picture. */
    public static final class Particle {
        public float x;
        public float y;
        public float size;
        public float speed;
        public float sway;
        public float angle;
        public float spin;
        public int image;
    }

    public final Context context;
    public LiveEffectItem item;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();
    public int width;
    public int height;

    public ParticleRenderer(Context context) {
        this.context = context;
        paint.setColor(0xccffffff);
    }

    public void setItem(LiveEffectItem item) {
        this.item = item;
        bitmaps = loadBitmaps(context, item);
    }

    public Particle spawn(boolean anywhere) {
        Particle p = new Particle();
        p.size = MIN_SIZE + random.nextFloat() * (MAX_SIZE - MIN_SIZE);
        p.x = random.nextFloat() * width;
        p.y = anywhere ? random.nextFloat() * height : -p.size;
        p.speed = height / (6f + random.nextFloat() * 6f);
        p.sway = random.nextFloat() * 6.28f;
        p.angle = random.nextFloat() * 360f;
        p.spin = (random.nextFloat() - 0.5f) * 90f;
        p.image = bitmaps.isEmpty() ? -1 : random.nextInt(bitmaps.size());
        return p;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        if (width == this.width && height == this.height) {
            return;
        }
        this.width = width;
        this.height = height;
        particles.clear();
        for (int i = 0; i < COUNT; i++) {
            particles.add(spawn(true));
        }
    }

    /** Moves the particles by dt seconds. */
    public void step(float dt) {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = particles.get(i);
            p.y += p.speed * dt;
            p.sway += dt;
            p.x += (float) Math.sin(p.sway) * p.size * dt;
            p.angle += p.spin * dt;
            if (p.y - p.size > height) {
                particles.set(i, spawn(false));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        step(Math.min(0.1f, deltaTime));
        for (Particle p : particles) {
            if (p.image >= 0) {
                Bitmap bitmap = bitmaps.get(p.image);
                float scale = p.size / Math.max(bitmap.getWidth(), bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate(-p.size / 2f, -p.size / 2f);
                matrix.postRotate(p.angle);
                matrix.postTranslate(p.x, p.y);
                canvas.drawBitmap(bitmap, matrix, paint);
            } else {
                canvas.drawCircle(p.x, p.y, p.size / 4f, paint);
            }
        }
    }

    @Override
    public void release() {
        particles.clear();
        bitmaps.clear();
    }
}
