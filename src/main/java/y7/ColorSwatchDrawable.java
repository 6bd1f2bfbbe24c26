package y7;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A colour swatch: color filled over a light checker, so that a colour's alpha shows. */
public class ColorSwatchDrawable extends Drawable {
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checker = new Paint();

    public ColorSwatchDrawable(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.max(4, b.height() / 4);
        for (int y = b.top; y < b.bottom; y += size) {
            for (int x = b.left; x < b.right; x += size) {
                checker.setColor(((x - b.left) / size + (y - b.top) / size) % 2 == 0 ? 0xFFFFFFFF : 0xFFCCCCCC);
                canvas.drawRect(x, y, Math.min(x + size, b.right), Math.min(y + size, b.bottom), checker);
            }
        }
        canvas.drawRect(b, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
