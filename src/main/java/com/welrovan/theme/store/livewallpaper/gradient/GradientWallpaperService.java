package com.welrovan.theme.store.livewallpaper.gradient;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

/**
 * Gradient live wallpaper: a diagonal two-colour gradient whose hues drift round the colour wheel
 * (one turn a minute) while its angle slowly turns. Needs no files.
 */
public class GradientWallpaperService extends CanvasWallpaperService {

    /** Milliseconds for the hues to go once round the wheel. */
    public static final long HUE_CYCLE = 60000L;

    @Override
    public Scene createScene() {
        return new GradientScene();
    }

    public static class GradientScene extends Scene {
        public final Paint paint = new Paint();
        public final float[] hsv = {0f, 0.65f, 0.9f};

        /** The two colours at the given time: hues 120 degrees apart. */
        public int[] colorsAt(long timeMillis) {
            float hue = (timeMillis % HUE_CYCLE) * 360f / HUE_CYCLE;
            hsv[0] = hue;
            int first = Color.HSVToColor(hsv);
            hsv[0] = (hue + 120f) % 360f;
            int second = Color.HSVToColor(hsv);
            return new int[]{first, second};
        }

        @Override
        public void draw(Canvas canvas, long timeMillis) {
            int[] colors = colorsAt(timeMillis);
            double angle = (timeMillis % (HUE_CYCLE * 3)) * 2 * Math.PI / (HUE_CYCLE * 3);
            float cx = width / 2f;
            float cy = height / 2f;
            float r = (float) Math.hypot(cx, cy);
            float dx = (float) Math.cos(angle) * r;
            float dy = (float) Math.sin(angle) * r;
            paint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors[0], colors[1], Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
        }

        @Override
        public long frameDelay() {
            return 50;
        }
    }
}
