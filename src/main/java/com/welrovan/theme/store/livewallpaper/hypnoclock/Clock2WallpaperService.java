/*
 * Draws each frame from the current wall-clock time rather than from the frame time. sweepsOf
 * turns a Calendar into three arc angles, and draw stacks the background, three track-and-arc ring
 * pairs with their tick dots, then the HH:MM label. load reloads the background bitmap only when
 * the saved path changed or no bitmap is held. Only the tick spin uses the timeMillis passed to
 * draw.
 */
package com.welrovan.theme.store.livewallpaper.hypnoclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.Calendar;
import java.util.Locale;

/**
 * Hypnotic-clock live wallpaper: over the chosen background (pref
 * "hypnotic_clock_wallpaper_background_path") three concentric rings fill for the hour, minute and
 * second while rings of ticks turn against each other, with the time in the centre.
 */
public class Clock2WallpaperService extends CanvasWallpaperService {

    public static final String KEY_BACKGROUND = "hypnotic_clock_wallpaper_background_path";

    @Override
    public Scene createScene() {
        return new HypnoticClockScene();
    }

    /** Sweep angles (degrees) of the hour, minute and second rings at the given time. */
    public static float[] sweepsOf(Calendar time) {
        // The milliseconds are included so that the second ring moves smoothly instead of jumping
        // once a second.
        float seconds = time.get(Calendar.SECOND) + time.get(Calendar.MILLISECOND) / 1000f;
        float minutes = time.get(Calendar.MINUTE) + seconds / 60f;
        // HOUR runs 0 to 11, so the hour ring fills once every 12 hours; at 3:30:00 the sweeps are
        // 105, 180 and 0 degrees.
        float hours = time.get(Calendar.HOUR) + minutes / 60f;
        return new float[]{hours * 30f, minutes * 6f, seconds * 6f};
    }

    public static class HypnoticClockScene extends Scene {
        public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint tick = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF oval = new RectF();
        public String backgroundPath;
        public Bitmap background;

        public HypnoticClockScene() {
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeCap(Paint.Cap.ROUND);
            tick.setColor(Color.argb(140, 255, 255, 255));
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void load(Context context) {
            String path = prefs(context).getString(KEY_BACKGROUND, "");
            // Reloads when the preference changed or a previous load gave no bitmap.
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
            Calendar time = Calendar.getInstance();
            float[] sweeps = sweepsOf(time);
            float cx = width / 2f;
            float cy = height / 2f;
            // On a 1080 px wide portrait screen this gives a radius of 432 and a stroke of 36.
            float radius = Math.min(width, height) * 0.4f;
            float stroke = radius / 12f;
            ring.setStrokeWidth(stroke);
            int[] colors = {Color.rgb(255, 120, 90), Color.rgb(90, 200, 255), Color.rgb(170, 255, 120)};
            for (int i = 0; i < 3; i++) {
                // Each ring sits two strokes inside the one before it, leaving a gap of one
                // stroke: radii 432, 360 and 288 in that example.
                float r = radius - i * stroke * 2f;
                oval.set(cx - r, cy - r, cx + r, cy + r);
                ring.setColor(Color.argb(60, 255, 255, 255));
                canvas.drawArc(oval, 0, 360, false, ring);
                ring.setColor(colors[i]);
                // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise.
                canvas.drawArc(oval, -90, sweeps[i], false, ring);
                // Ticks turn, alternately clockwise and anticlockwise, one turn every 20 s per ring.
                float spin = (timeMillis % 20000L) * 360f / 20000f * (i % 2 == 0 ? 1 : -1);
                canvas.save();
                canvas.rotate(spin, cx, cy);
                // Twelve dots 30 degrees apart, each centred one stroke outside its ring.
                for (int t = 0; t < 60; t += 5) {
                    canvas.save();
                    canvas.rotate(t * 6f, cx, cy);
                    canvas.drawCircle(cx, cy - r - stroke, stroke / 4f, tick);
                    canvas.restore();
                }
                canvas.restore();
            }
            text.setTextSize(radius / 4f);
            // The label uses the 24-hour HOUR_OF_DAY, while the hour ring uses the 12-hour HOUR.
            String label = String.format(Locale.US, "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
            // Moving the baseline down by a third of the text size roughly centres the digits
            // vertically on cy.
            canvas.drawText(label, cx, cy + text.getTextSize() / 3f, text);
        }
    }
}
