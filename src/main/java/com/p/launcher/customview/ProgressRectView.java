/*
 * Draws a rounded bar filling the whole view in the accent colour, which is set once in the
 * constructor; each draw resizes the bar to the view's current width and height.
 */
package com.p.launcher.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrovan.plauncher.R;

/**
 * The guide's progress bar: a rounded bar across the view in the accent colour.
 */
public class ProgressRectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw call instead of allocating a new rectangle each frame.
     */
    private final RectF rect = new RectF();

    public ProgressRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        // Half the height makes each end a semicircle: a view 20 pixels high gets radius 10.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
