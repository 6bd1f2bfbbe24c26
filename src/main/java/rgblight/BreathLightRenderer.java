package rgblight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.liveeffectlib.rgbLight.BreathLightItem;

import app.talranor.renderer.Renderer;
import interpolator.CubicInterpolator;

/**
 * The breath light: a blurred glow along both side edges that swells and fades once per cycle
 * (interpolator shapes the breath), lightLength of the edge long and lightWidth px wide. Each
 * breath blends two colours along the edge; the next breath takes the next pair. speed (when set)
 * is the cycle time its settings screen chose, in ms. An item switched off is not drawn.
 */
public final class BreathLightRenderer extends Renderer {

    public int cycleTime;
    public int lightWidth;
    public float lightLength;
    public Context context;
    public Paint paint;
    public Path path;
    /** Start/end colour pairs used when the item gives no colours. */
    public int[][] defaultColors;
    public CubicInterpolator interpolator;
    public BreathLightItem item;
    public int[] colors;
    public long startTime;
    /** Where in the current breath the light is, 0..1. */
    public float progress;
    public int speed;
    public int width;
    public int height;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The cycle in ms after speed. */
    public long cycle() {
        return Math.max(100, speed > 0 ? speed : cycleTime);
    }

    /** The two colours of the breath number n. */
    public int[] pairOf(long n) {
        if (colors != null && colors.length > 0) {
            int i = (int) (n % colors.length);
            return new int[]{colors[i], colors[(i + 1) % colors.length]};
        }
        return defaultColors[(int) (n % defaultColors.length)];
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (height == 0 || (item != null && !item.enabled)) {
            return;
        }
        long cycle = cycle();
        long elapsed = System.currentTimeMillis() - startTime;
        progress = (elapsed % cycle) / (float) cycle;
        float strength = interpolator.getInterpolation(progress);
        int[] pair = pairOf(elapsed / cycle);
        float length = height * lightLength;
        float top = (height - length) / 2f;
        paint.setShader(new LinearGradient(0, top, 0, top + length, pair[0], pair[1], Shader.TileMode.CLAMP));
        paint.setAlpha((int) (255 * strength));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lightWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        path.reset();
        path.moveTo(0, top);
        path.lineTo(0, top + length);
        path.moveTo(width, top);
        path.lineTo(width, top + length);
        canvas.drawPath(path, paint);
    }
}
