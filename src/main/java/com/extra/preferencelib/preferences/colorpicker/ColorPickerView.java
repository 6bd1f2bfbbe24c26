/*
 * Holds a colour as hue, saturation, value and alpha and draws a control for each, laid out lazily
 * from the view size by layoutRects. A touch picks its control on ACTION_DOWN and converts the
 * position into that control's value. It then reports getColor() to the listener and redraws.
 * setColor turns an ARGB int back into HSV and alpha, reporting it only when asked.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square, a hue bar on the right and, when shown, an alpha
 * bar below. Touching a part moves its marker and reports the new colour. The parts' rects are
 * laid out again when null (after a size change, or when alphaSliderEnabled is changed directly).
 */
public class ColorPickerView extends View {
    /**
     * Which control the current gesture edits; NONE lets touches fall through to View.
     */
    private static final int NONE = 0, SV = 1, HUE = 2, ALPHA = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * gap is 8dp and barWidth 24dp, both in pixels. gap is also the radius of the square's marker.
     */
    private final float gap;
    private final float barWidth;
    public RectF satValRect;
    public RectF hueRect;
    public RectF alphaRect;
    /**
     * hue is in degrees from 0 to 360, sat and val run from 0 to 1, and alpha from 0 to 255.
     */
    private float hue = 0f, sat = 0f, val = 0f;
    private int alpha = 0xFF;
    public boolean alphaSliderEnabled;
    private int touched = NONE;
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 8 * density;
        barWidth = 24 * density;
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(2 * density);
        marker.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return onColorChangedListener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderEnabled = visible;
        // Nulling one rect is enough for layoutRects to rebuild all three with the new bottom
        // edge.
        satValRect = null;
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    /** Shows color; with callback the listener hears of it. */
    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alpha = Color.alpha(color);
        // The listener gets getColor(), the colour rebuilt from the stored HSV and alpha.
        if (callback && onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(getColor());
        }
        invalidate();
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        satValRect = null;
    }

    private void layoutRects() {
        // Returns only when all three rects exist; otherwise every rect is recomputed.
        if (satValRect != null && hueRect != null && alphaRect != null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        // With the alpha bar shown, the square and hue bar stop one bar plus one gap above the
        // bottom. Take 300 by 300 px at density 2 (gap 16, bar 48), no padding, alpha shown: the
        // square spans 0 to 236 both ways, the hue bar x 252 to 300, and the alpha bar y 252 to
        // 300 across the full width.
        float bottom = alphaSliderEnabled ? h - barWidth - gap : h;
        satValRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight() - barWidth - gap, bottom - getPaddingBottom());
        hueRect = new RectF(satValRect.right + gap, satValRect.top, w - getPaddingRight(), satValRect.bottom);
        alphaRect = new RectF(satValRect.left, h - getPaddingBottom() - barWidth, hueRect.right, h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutRects();
        RectF svRect = satValRect;
        // Nothing is drawn while the square has no area, such as before the view is measured.
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader valShader = new LinearGradient(svRect.left, svRect.top, svRect.left, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader satShader = new LinearGradient(svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE, pure, Shader.TileMode.CLAMP);
        // A white-to-black gradient from top to bottom is multiplied by a white-to-pure-hue
        // gradient from left to right. The top-left corner is white, the top-right is the pure
        // hue, and the whole bottom edge is black.
        paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);
        paint.setShader(null);
        // The marker sits sat across and 1 - val down; sat 0.5 with val 1 puts it midway along the
        // top edge.
        canvas.drawCircle(svRect.left + sat * svRect.width(), svRect.top + (1f - val) * svRect.height(), gap, marker);

        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            // Seven stops run from 360 down to 0 degrees in 60-degree steps, with red at both
            // ends. Hue 120 therefore lies two thirds of the way down, matching hy below.
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);
        float hy = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hy - 2, hueRect.right, hy + 2, marker);

        if (alphaSliderEnabled) {
            drawChecker(canvas, (int) alphaRect.left, (int) alphaRect.top, (int) alphaRect.right, (int) alphaRect.bottom, paint);
            int opaque = Color.HSVToColor(new float[]{hue, sat, val});
            // Runs from the current colour fully transparent at the left to fully opaque at the
            // right.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00FFFFFF, opaque | 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            paint.setShader(null);
            // alpha 255 puts the marker at the right edge and 0 at the left.
            float ax = alphaRect.left + alpha / 255f * alphaRect.width();
            canvas.drawRect(ax - 2, alphaRect.top, ax + 2, alphaRect.bottom, marker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutRects();
        RectF svRect = satValRect;
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The control is chosen only on ACTION_DOWN. Later moves keep editing it even outside
            // its rect, since each value is clamped.
            touched = svRect.contains(x, y) ? SV : hueRect.contains(x, y) ? HUE
                    : alphaSliderEnabled && alphaRect.contains(x, y) ? ALPHA : NONE;
        }
        if (touched == NONE) {
            return super.onTouchEvent(event);
        }
        switch (touched) {
            case SV:
                sat = clamp((x - svRect.left) / svRect.width());
                val = 1f - clamp((y - svRect.top) / svRect.height());
                break;
            case HUE:
                // The top of the bar gives 360 and the bottom gives 0.
                hue = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
                break;
            default:
                alpha = Math.round(255 * clamp((x - alphaRect.left) / alphaRect.width()));
        }
        // The last position has already been applied before the gesture is ended.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = NONE;
        }
        if (onColorChangedListener != null) {
            // The listener hears every touch event of the gesture, moves included.
            onColorChangedListener.onColorChanged(getColor());
        }
        invalidate();
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    public static void drawChecker(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
        // Squares are 8 px, not scaled by density, and edge squares are cut at right and bottom.
        int size = 8;
        for (int y = top; y < bottom; y += size) {
            for (int x = left; x < right; x += size) {
                // The colour follows the parity of the square's column plus row, counted from left
                // and top, so the top-left square is white.
                paint.setColor(((x - left) / size + (y - top) / size) % 2 == 0 ? Color.WHITE : 0xFFCCCCCC);
                canvas.drawRect(x, y, Math.min(x + size, right), Math.min(y + size, bottom), paint);
            }
        }
    }
}
