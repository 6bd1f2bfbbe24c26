/*
 * Keeps a list of particles that onSizeChanged refills with PARTICLE_COUNT dots at random spots,
 * onTouch enlarges with bursts, and step advances on every frame. draw measures the time since the
 * previous frame, steps the particles, then paints the background and the dots, whose alpha
 * follows their remaining life. The list grows past PARTICLE_COUNT only through taps. step removes
 * those extras as they expire and respawns the rest at the bottom, so the base count holds.
 */
package com.welrovan.theme.store.livewallpaper.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particle live wallpaper: glowing dots rise over the chosen background (pref
 * "particle_wallpaper_background_path", relative to external storage) and fade near the top; a tap
 * releases a burst from the touch point.
 */
public class ParticleWallpaperServices extends CanvasWallpaperService {

    public static final String KEY_BACKGROUND = "particle_wallpaper_background_path";
    public static final int PARTICLE_COUNT = 60;

    @Override
    public Scene createScene() {
        return new ParticleScene();
    }

    public static class Particle {
        public float x;
        public float y;
        public float vx;
        public float vy;
        public float radius;
        public float life;
    }

    public static class ParticleScene extends Scene {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Random random = new Random();
        public final ArrayList<Particle> particles = new ArrayList<>();
        public String backgroundPath;
        public Bitmap background;
        /**
         * Zero until the first frame; after that, the timeMillis of the previous draw.
         */
        public long lastTime;

        @Override
        public void load(Context context) {
            String path = prefs(context).getString(KEY_BACKGROUND, "");
            if (!path.equals(backgroundPath) || background == null) {
                backgroundPath = path;
                background = loadBitmap(resolve(path), width, height);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
            super.onSizeChanged(width, height);
            particles.clear();
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                particles.add(spawn(random.nextFloat() * width, random.nextFloat() * height));
            }
        }

        public Particle spawn(float x, float y) {
            Particle p = new Particle();
            p.x = x;
            p.y = y;
            // Drift is between -10 and 10 px/s sideways, and the rise is 20 to 80 px/s upward
            // (negative y).
            p.vx = (random.nextFloat() - 0.5f) * 20f;
            p.vy = -(20f + random.nextFloat() * 60f);
            p.radius = 2f + random.nextFloat() * 6f;
            p.life = 1f;
            return p;
        }

        @Override
        public void onTouch(float x, float y) {
            for (int i = 0; i < 12; i++) {
                Particle p = spawn(x, y);
                // Burst particles fly faster: up to ±80 px/s sideways and 160 px/s up.
                p.vx *= 8f;
                p.vy *= 2f;
                particles.add(p);
            }
        }

        /** Moves every particle by dt seconds; those that left the top or faded start again at the bottom. */
        public void step(float dt) {
            // Walks backwards so that remove(i) does not skip the element that shifts into slot i.
            for (int i = particles.size() - 1; i >= 0; i--) {
                Particle p = particles.get(i);
                p.x += p.vx * dt;
                p.y += p.vy * dt;
                // Life drains only in the top quarter, so a particle fades over about one second
                // there; the height check skips this before the size is known.
                if (height > 0 && p.y < height * 0.25f) {
                    p.life -= dt;
                }
                if (p.life <= 0f || p.y < -p.radius) {
                    // Only extras above PARTICLE_COUNT, which come from taps, are dropped; the
                    // rest are reused.
                    if (particles.size() > PARTICLE_COUNT) {
                        particles.remove(i);
                    } else {
                        // Respawns one radius below the bottom edge, so the dot rises into view
                        // instead of appearing on screen.
                        particles.set(i, spawn(random.nextFloat() * width, height + p.radius));
                    }
                }
            }
        }

        @Override
        public void draw(Canvas canvas, long timeMillis) {
            // The first frame steps 0 s, and any gap is capped at 0.1 s, so after a 2 s pause the
            // particles move as if only 0.1 s had passed.
            float dt = lastTime == 0 ? 0f : Math.min(0.1f, (timeMillis - lastTime) / 1000f);
            lastTime = timeMillis;
            step(dt);
            if (background != null) {
                drawCover(canvas, background, width, height, null);
            } else {
                canvas.drawColor(Color.BLACK);
            }
            for (Particle p : particles) {
                // Alpha is 200 times life, clamped at 0; for example, life 0.5 gives alpha 100.
                paint.setColor(Color.argb((int) (200 * Math.max(0f, p.life)), 255, 255, 255));
                canvas.drawCircle(p.x, p.y, p.radius, paint);
            }
        }
    }
}
