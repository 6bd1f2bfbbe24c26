package clock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;

import java.util.Calendar;

import app.talranor.renderer.Renderer;

/**
 * The Bezier clock effect of a live-effect wallpaper: the time (HH:MM:SS) in the upper part of the
 * screen, each digit drawn as Bezier curves that morph into the next value in the second half of
 * every second (the digits of BezierWallpaperService), over the other effects.
 */
public final class BezierClockRenderer extends Renderer {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width;
    public int height;

    public BezierClockRenderer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (width == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(now);
        int[] current = BezierWallpaperService.digitsOf(time);
        time.setTimeInMillis(now + 1000);
        int[] next = BezierWallpaperService.digitsOf(time);
        float secondFraction = (now % 1000) / 1000f;
        float morph = secondFraction < 0.5f ? 0f : (secondFraction - 0.5f) * 2f;
        float digitWidth = width * 0.8f / 7f;
        float digitHeight = digitWidth * 1.6f;
        float left = width * 0.1f;
        float top = height * 0.2f;
        paint.setStrokeWidth(Math.max(2f, digitWidth / 10f));
        for (int i = 0; i < 6; i++) {
            float x = left + i * digitWidth + (i / 2) * digitWidth / 2f;
            canvas.drawPath(BezierWallpaperService.morph(current[i], next[i], morph,
                    x + digitWidth * 0.1f, top, digitWidth * 0.8f, digitHeight), paint);
        }
    }
}
