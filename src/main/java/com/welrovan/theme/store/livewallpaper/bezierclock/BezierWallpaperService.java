package com.welrovan.theme.store.livewallpaper.bezierclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.Calendar;

/**
 * Bezier-clock live wallpaper: the time (HH:MM:SS) over the chosen background (pref
 * "bezier_clock_wallpaper_background_path"), each digit drawn as four cubic Bezier curves. In the
 * second half of every second the digits about to change morph into their next value.
 */
public class BezierWallpaperService extends CanvasWallpaperService {

    public static final String KEY_BACKGROUND = "bezier_clock_wallpaper_background_path";

    /**
     * Each digit: start point, then 4 segments of (control 1, control 2, end), as x,y pairs in a
     * unit box (y down). 26 numbers per digit.
     */
    public static final float[][] DIGITS = {
            {0.5f, 0f, 0.776f, 0f, 1f, 0.224f, 1f, 0.5f, 1f, 0.776f, 0.776f, 1f, 0.5f, 1f, 0.224f, 1f, 0f, 0.776f, 0f, 0.5f, 0f, 0.224f, 0.224f, 0f, 0.5f, 0f},
            {0.3f, 0.2f, 0.4f, 0.1f, 0.5f, 0f, 0.55f, 0f, 0.55f, 0.33f, 0.55f, 0.66f, 0.55f, 1f, 0.55f, 1f, 0.55f, 1f, 0.55f, 1f, 0.55f, 1f, 0.55f, 1f, 0.55f, 1f},
            {0.1f, 0.25f, 0.15f, 0f, 0.85f, -0.05f, 0.85f, 0.3f, 0.85f, 0.55f, 0.3f, 0.75f, 0.1f, 1f, 0.4f, 1f, 0.7f, 1f, 0.9f, 1f, 0.9f, 1f, 0.9f, 1f, 0.9f, 1f},
            {0.1f, 0.1f, 0.4f, -0.05f, 0.9f, 0.05f, 0.8f, 0.3f, 0.75f, 0.45f, 0.5f, 0.5f, 0.4f, 0.5f, 0.9f, 0.5f, 0.95f, 0.75f, 0.85f, 0.85f, 0.7f, 1.05f, 0.3f, 1f, 0.1f, 0.9f},
            {0.7f, 1f, 0.7f, 0.66f, 0.7f, 0.33f, 0.7f, 0f, 0.5f, 0.25f, 0.25f, 0.5f, 0.05f, 0.7f, 0.35f, 0.7f, 0.65f, 0.7f, 0.95f, 0.7f, 0.95f, 0.7f, 0.95f, 0.7f, 0.95f, 0.7f},
            {0.85f, 0f, 0.6f, 0f, 0.35f, 0f, 0.2f, 0f, 0.17f, 0.15f, 0.15f, 0.3f, 0.12f, 0.45f, 0.5f, 0.3f, 0.95f, 0.45f, 0.9f, 0.75f, 0.85f, 1.05f, 0.3f, 1.05f, 0.1f, 0.9f},
            {0.8f, 0.05f, 0.4f, -0.05f, 0.1f, 0.3f, 0.12f, 0.65f, 0.15f, 1.05f, 0.85f, 1.05f, 0.88f, 0.7f, 0.9f, 0.4f, 0.3f, 0.35f, 0.14f, 0.6f, 0.13f, 0.61f, 0.12f, 0.63f, 0.12f, 0.65f},
            {0.1f, 0f, 0.4f, 0f, 0.7f, 0f, 0.9f, 0f, 0.7f, 0.33f, 0.5f, 0.66f, 0.35f, 1f, 0.35f, 1f, 0.35f, 1f, 0.35f, 1f, 0.35f, 1f, 0.35f, 1f, 0.35f, 1f},
            {0.5f, 0.48f, 0.05f, 0.4f, 0.1f, 0f, 0.5f, 0f, 0.9f, 0f, 0.95f, 0.4f, 0.5f, 0.48f, 0f, 0.58f, 0.05f, 1f, 0.5f, 1f, 0.95f, 1f, 1f, 0.58f, 0.5f, 0.48f},
            {0.86f, 0.35f, 0.7f, 0.65f, 0.1f, 0.6f, 0.12f, 0.3f, 0.15f, -0.05f, 0.85f, -0.05f, 0.86f, 0.35f, 0.87f, 0.7f, 0.6f, 1f, 0.2f, 0.95f, 0.2f, 0.95f, 0.2f, 0.95f, 0.2f, 0.95f},
    };

    @Override
    public Scene createScene() {
        return new BezierClockScene();
    }

    /** The six digits shown at the given time, HHMMSS. */
    public static int[] digitsOf(Calendar time) {
        int h = time.get(Calendar.HOUR_OF_DAY);
        int m = time.get(Calendar.MINUTE);
        int s = time.get(Calendar.SECOND);
        return new int[]{h / 10, h % 10, m / 10, m % 10, s / 10, s % 10};
    }

    /**
     * Draws the time now (HH:MM:SS) from top down, the digits about to change morphing into their
     * next value in the second half of the second.
     */
    public static void drawTime(Canvas canvas, Paint paint, int width, float top) {
        long now = System.currentTimeMillis();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(now);
        int[] current = digitsOf(time);
        time.setTimeInMillis(now + 1000);
        int[] next = digitsOf(time);
        float secondFraction = (now % 1000) / 1000f;
        float morph = secondFraction < 0.5f ? 0f : (secondFraction - 0.5f) * 2f;
        morph = morph * morph * (3f - 2f * morph);

        // Six digits and two gaps across 80% of the width.
        float digitWidth = width * 0.8f / 7f;
        float digitHeight = digitWidth * 1.6f;
        float gap = digitWidth / 2f;
        float left = width * 0.1f;
        paint.setStrokeWidth(Math.max(2f, digitWidth / 10f));
        for (int i = 0; i < 6; i++) {
            float x = left + i * digitWidth + (i / 2) * gap;
            canvas.drawPath(morph(current[i], next[i], morph, x + digitWidth * 0.1f, top, digitWidth * 0.8f, digitHeight), paint);
        }
    }

    /** The curve of a digit part way (0..1) to another digit, scaled into the given box. */
    public static Path morph(int from, int to, float fraction, float left, float top, float w, float h) {
        float[] a = DIGITS[from];
        float[] b = DIGITS[to];
        float[] p = new float[a.length];
        for (int i = 0; i < a.length; i++) {
            float v = a[i] + (b[i] - a[i]) * fraction;
            p[i] = (i % 2 == 0) ? left + v * w : top + v * h;
        }
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        for (int i = 2; i + 5 < p.length; i += 6) {
            path.cubicTo(p[i], p[i + 1], p[i + 2], p[i + 3], p[i + 4], p[i + 5]);
        }
        return path;
    }

    public static class BezierClockScene extends Scene {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public String backgroundPath;
        public Bitmap background;

        public BezierClockScene() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.WHITE);
        }

        @Override
        public void load(Context context) {
            String path = prefs(context).getString(KEY_BACKGROUND, "");
            if (!path.equals(backgroundPath) || background == null) {
                backgroundPath = path;
                background = loadBitmap(resolve(path), width, height);
            }
        }

        @Override
        public void draw(Canvas canvas, long timeMillis) {
            if (background != null) {
                drawCover(canvas, background, width, height, null);
            } else {
                canvas.drawColor(Color.BLACK);
            }
            drawTime(canvas, paint, width, height * 0.3f);
        }
    }
}
