/*
 * Draws the bitmaps loaded for effectItem in equal columns across the surface. prepare loads them
 * only while none are held. onSurfaceChanged records the size that draw lays them out in. release
 * drops them, so a later prepare loads them again.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.liveeffectlib.LiveEffectItem;

import app.talranor.renderer.Renderer;

import java.util.ArrayList;

/**
 * Shows an effect item's pictures side by side in the middle of the screen, each bobbing gently
 * (4 s period, a quarter turn apart) so the effect looks alive.
 */
public final class DefaultEffectRenderer extends Renderer {

    public final Context context;
    public LiveEffectItem effectItem;
    public ArrayList<Bitmap> bitmaps;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int width;
    public int height;

    public DefaultEffectRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void prepare() {
        if (bitmaps == null) {
            bitmaps = loadBitmaps(context, effectItem);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }
        // Each bitmap gets an equal column; e.g. width 1080 with 3 bitmaps gives 360 px columns.
        float slot = width / (float) bitmaps.size();
        // Maps uptime onto 0..2π over a 4000 ms cycle; e.g. 1000 ms into a cycle gives π/2.
        double phase = (SystemClock.uptimeMillis() % 4000L) * 2 * Math.PI / 4000.0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // Shrinks a bitmap to at most 80% of its column but never enlarges it; a 600 px bitmap
            // in a 360 px column gets scale 0.48.
            float scale = Math.min(1f, slot * 0.8f / bitmap.getWidth());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = slot * i + (slot - w) / 2f;
            // Vertically centred, then shifted up or down by at most 5% of the drawn height.
            float top = (height - h) / 2f + (float) Math.sin(phase + i * Math.PI / 2) * h * 0.05f;
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
    }

    @Override
    public void release() {
        // Nulling the list makes draw skip until prepare runs again.
        bitmaps = null;
    }
}
