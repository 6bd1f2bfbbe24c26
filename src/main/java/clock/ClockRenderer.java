/*
 * Callers pick what is drawn with setItem, which decodes a GIF item's animation once into movie.
 * The renderer host reports the surface size through onSurfaceChanged, and draw uses it for the
 * clock text. Until then width and height are 0, so the text is drawn at size 0.
 */
package clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.gif.GifItem;

import app.talranor.renderer.Renderer;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Draws an item that runs by the clock: a GifItem's animation (its user-picked uri or its file),
 * frame by frame at its x, y; any other item shows the time (HH:mm) in the upper third of the
 * screen.
 */
public final class ClockRenderer extends Renderer {

    public final Context context;
    public LiveEffectItem item;
    public Movie movie;
    public long movieStart;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public int width;
    public int height;

    public ClockRenderer(Context context) {
        this.context = context;
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItem(LiveEffectItem item) {
        this.item = item;
        // Cleared first, so a non-GIF item or a failed decode leaves movie null, and draw then
        // shows nothing for a GIF item.
        movie = null;
        if (item instanceof GifItem) {
            GifItem gif = (GifItem) item;
            try {
                if (gif.uri != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(gif.uri)) {
                        movie = in == null ? null : Movie.decodeStream(in);
                    }
                } else if (gif.filePaths != null && gif.filePaths.length > 0) {
                    // Only the first path is decoded.
                    movie = Movie.decodeFile(gif.filePaths[0]);
                }
            } catch (Exception e) {
                movie = null;
            }
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (item instanceof GifItem) {
            if (movie == null) {
                return;
            }
            // 0 means no frame has been drawn yet, so the animation clock starts at the first
            // drawn frame.
            if (movieStart == 0) {
                movieStart = now;
            }
            // A zero duration is raised to 1 so the modulo cannot divide by zero; with duration
            // 1000 and 2500 ms elapsed, the frame time is 500.
            int length = Math.max(1, movie.duration());
            movie.setTime((int) ((now - movieStart) % length));
            GifItem gif = (GifItem) item;
            movie.draw(canvas, gif.x, gif.y);
            return;
        }
        // A fifth of the shorter side: on 1080x1920 that is 216 px, centred at (540, 640).
        paint.setTextSize(Math.min(width, height) / 5f);
        canvas.drawText(timeFormat.format(new Date(now)), width / 2f, height / 3f, paint);
    }
}
