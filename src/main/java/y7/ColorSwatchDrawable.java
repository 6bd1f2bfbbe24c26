/*
 * Draws its bounds as a checker pattern from ColorPickerView and then the colour on top, so a
 * translucent colour lets the checker show through.
 */
package y7;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;

/** A colour swatch: color filled over a light checker, so that a colour's alpha shows. */
public class ColorSwatchDrawable extends Drawable {
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checker = new Paint();

    public ColorSwatchDrawable(int color) {
        this.color = color;
        // paint takes the colour here only.
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The checker goes first so the colour's alpha blends over it.
        ColorPickerView.drawChecker(canvas, b.left, b.top, b.right, b.bottom, checker);
        canvas.drawRect(b, paint);
    }

    /**
     * Alpha and colour-filter requests are ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the colour may have alpha below 255.
        return PixelFormat.TRANSLUCENT;
    }
}
