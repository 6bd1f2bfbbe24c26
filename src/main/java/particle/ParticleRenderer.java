package particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.liveeffectlib.LiveEffectItem;

import app.animation2.BaseAnimation;
import app.animation2.EffectParticleFactory;
import app.animation2.ModeParticleFactory;
import app.animation2.TrailParticleFactory;
import app.talranor.renderer.Renderer;
import effect.HotWordStorage;

import java.util.ArrayList;

/**
 * Particles of an item, made by the particle factory its name asks for: "trail" indicators,
 * "edge" walkers round the screen, "sway" swinging pictures, "wave" swaying pictures along the
 * bottom, and rising particles otherwise. Each particle shows one of the item's pictures in turn
 * (a disc when it has none) where its own motion puts it.
 */
public final class ParticleRenderer extends Renderer {

    public static final int COUNT = 12;

    public final Context context;
    public LiveEffectItem item;
    public HotWordStorage factory;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<BaseAnimation> particles = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();
    public int width;
    public int height;

    public ParticleRenderer(Context context) {
        this.context = context;
    }

    public void setItem(LiveEffectItem item) {
        this.item = item;
        bitmaps = loadBitmaps(context, item);
        factory = factoryFor(item == null ? null : item.getName());
        particles.clear();
    }

    /** The factory an effect's name asks for. */
    public static HotWordStorage factoryFor(String name) {
        String key = name == null ? "" : name;
        if (key.contains("trail")) {
            return new TrailParticleFactory(0);
        }
        if (key.contains("edge")) {
            return new ModeParticleFactory(1);
        }
        if (key.contains("sway")) {
            return new ModeParticleFactory(0);
        }
        if (key.contains("wave")) {
            return new EffectParticleFactory(1);
        }
        return new EffectParticleFactory(0);
    }

    /** Makes and starts the particles for the surface size. */
    public void createParticles() {
        particles.clear();
        int images = Math.max(1, bitmaps.size());
        int[] widths = new int[images];
        int[] heights = new int[images];
        int[] patterns = new int[images];
        for (int i = 0; i < images; i++) {
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            int disc = Math.min(width, height) / 12;
            widths[i] = bitmap != null ? bitmap.getWidth() : disc;
            heights[i] = bitmap != null ? bitmap.getHeight() : disc;
            patterns[i] = i;
        }
        for (int i = 0; i < COUNT; i++) {
            BaseAnimation particle = factory.createParticle(null, widths, heights, i % images, patterns);
            particle.start(width, height);
            particles.add(particle);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        if (width == this.width && height == this.height && !particles.isEmpty()) {
            return;
        }
        this.width = width;
        this.height = height;
        if (factory != null && width > 0 && height > 0) {
            createParticles();
        }
    }

    /** Moves every particle on; one that has finished for good is replaced by a new one. */
    public void step(long deltaMillis) {
        for (int i = 0; i < particles.size(); i++) {
            BaseAnimation particle = particles.get(i);
            if (!particle.update(deltaMillis)) {
                particle.start(width, height);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        step((long) (Math.min(0.1f, deltaTime) * 1000));
        for (BaseAnimation p : particles) {
            paint.setAlpha((int) (255 * p.outAlpha));
            Bitmap bitmap = bitmaps.isEmpty() ? null : bitmaps.get(Math.floorMod(p.pattern, bitmaps.size()));
            if (bitmap == null) {
                paint.setColor(p.colors != null && p.colors.length > 0 ? p.colors[Math.floorMod(p.colorIndex, p.colors.length)] : 0xffffffff);
                paint.setAlpha((int) (255 * p.outAlpha));
                canvas.drawCircle(p.outX, p.outY, Math.max(1f, Math.min(width, height) / 24f * p.outScale), paint);
                continue;
            }
            matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(p.outMirrored ? -p.outScale : p.outScale, p.outScale);
            // The particles turn counter-clockwise (y up); the screen's y points down.
            matrix.postRotate(-p.outRotation);
            matrix.postTranslate(p.outX, p.outY);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public void release() {
        particles.clear();
        bitmaps.clear();
    }
}
