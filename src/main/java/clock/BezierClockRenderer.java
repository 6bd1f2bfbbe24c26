package clock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;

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
        BezierWallpaperService.drawTime(canvas, paint, width, height * 0.2f);
    }
}
