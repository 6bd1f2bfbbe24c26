/*
 * Draws a colour swatch in three layers: a full grey fill, a checkerboard inset by 1 px, then the
 * colour over it. The inset leaves a 1 px grey frame, and setColor triggers a redraw.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A swatch: a grey frame around the colour, drawn over a checker so that alpha shows. */
public class ColorPickerPanelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;

    public ColorPickerPanelView(Context context) {
        this(context, null);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(0xFF6E6E6E);
        canvas.drawRect(0, 0, w, h, paint);
        // drawChecker sets the paint colour itself, so the swatch colour is set again afterwards.
        ColorPickerView.drawChecker(canvas, 1, 1, w - 1, h - 1, paint);
        paint.setColor(color);
        // A translucent colour blends with the checker; 0x80FF0000 shows the squares through
        // half-strength red.
        canvas.drawRect(1, 1, w - 1, h - 1, paint);
    }
}
