/*
 * Gives each thread its own reusable object, chosen by mode: a Canvas for 0, a Rect for 1, and a
 * strict US-locale GMT date formatter for any other mode. initialValue creates the object on the
 * first get in each thread, and later gets in that thread return the same instance.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Per-thread reusable instance: a filtering canvas, a rect or a GMT date format, depending on the mode.
 */
public final class ReusableRenderCache extends ThreadLocal {
    public final int mode;

    public ReusableRenderCache(int cacheMode) {
        this.mode = cacheMode;
    }

    /**
     * Only works in mode 0; other modes throw ClassCastException. Each call installs a new draw
     * filter that turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
     */
    public Canvas getFilterCanvas() {
        final Canvas canvas = (Canvas) super.get();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return canvas;
    }

    /**
     * Only works in mode 1. It resets the thread's shared Rect to (0, 0, width, height), so a
     * caller holding the Rect sees it change on the next call in the same thread.
     */
    public Rect getBounds(int width, int height) {
        final Rect rect = (Rect) super.get();
        rect.set(0, 0, width, height);
        return rect;
    }


    @Override
    public Object get() {
        // In mode 0, get goes through getFilterCanvas, so plain get callers also receive the draw
        // filter.
        switch (this.mode) {
            case 0:
                return this.getFilterCanvas();

            case 1:
                return (Rect) super.get();

            default:
                return super.get();
        }
    }

    @Override
    public final Object initialValue() {
        switch (this.mode) {
            case 0:
                return new Canvas();

            case 1:
                return new Rect();

            default: {
                final DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // With lenient parsing off, out-of-range fields such as day 32 are rejected
                // instead of rolling over into the next month.
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return dateFormat;
            }
        }
    }
}
