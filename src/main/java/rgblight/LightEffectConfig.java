package rgblight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.os.SystemClock;

import app.talranor.renderer.Renderer;
import com.liveeffectlib.rgbLight.RGBLightItem;
import settings.PrefUtils;

/**
 * RGB edge light: a band of colours runs around the screen edge once per cycleTime ms. The edge
 * follows the screen's rounded corners (topRadius, bottomRadius) and, when notchEnabled, dips
 * around a notch at the top centre (width notchTopWidth at the edge, notchBottomWidth at its
 * floor, notchHeight deep, corners rounded by notchTopRadius and notchBottomRadius). Border type
 * 0 draws a solid band, any other type a dashed one. Changed settings take effect on refresh.
 */
public class LightEffectConfig extends Renderer {
    public final Context context;
    /** The live-effect item whose marquee settings EffectRendererHolder reads. */
    public RGBLightItem item;
    public boolean rgbEnabled = true;
    /** The cycle time the speed control chose, in ms per turn; applied by update. */
    public int speed;
    public int cycleTime = 2500;
    public int borderWidth = 10;
    public int borderType;
    public int topRadius = 30;
    public int bottomRadius = 30;
    public boolean notchEnabled;
    public int notchTopWidth = 300;
    public int notchBottomWidth = 300;
    public int notchHeight = 100;
    public int notchTopRadius = 50;
    public int notchBottomRadius = 50;
    public int[] colors;

    public final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private SweepGradient gradient;
    private int width;
    private int height;
    private final long startTime = SystemClock.uptimeMillis();

    public LightEffectConfig(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.STROKE);
        // The light's switch (its settings screen) holds for the wallpaper too.
        rgbEnabled = PrefUtils.getPrefs(context).getBoolean("pref_marquee_enable", true);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        gradient = null;
    }

    public void setBorder(int width, int type) {
        borderWidth = width;
        borderType = type;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    /** Takes speed as the new cycle time and rebuilds the edge. */
    public void update() {
        setCycleTime(speed);
        refresh();
    }

    /** Stores the settings under the keys the live wallpaper reads them from. */
    public void save() {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; colors != null && i < colors.length; i++) {
            joined.append(i > 0 ? ";" : "").append(colors[i]);
        }
        PrefUtils.getPrefs(context).edit()
                .putBoolean("pref_marquee_enable", rgbEnabled)
                .putString("pref_marquee_colors", joined.toString())
                .putInt("pref_marquee_border_width", borderWidth)
                .putInt("pref_marquee_border_type", borderType)
                .putInt("pref_marquee_cycle_time", cycleTime)
                .putInt("pref_marquee_top_radius", topRadius)
                .putInt("pref_marquee_bottom_radius", bottomRadius)
                .putBoolean("pref_marquee_notch_enable", notchEnabled)
                .putInt("pref_marquee_notch_top_width", notchTopWidth)
                .putInt("pref_marquee_notch_bottom_width", notchBottomWidth)
                .putInt("pref_marquee_notch_height", notchHeight)
                .putInt("pref_marquee_notch_top_radius", notchTopRadius)
                .putInt("pref_marquee_notch_bottom_radius", notchBottomRadius)
                .apply();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        refresh();
    }

    /** Rebuilds the edge path and the paint from the current settings. */
    public void refresh() {
        path.reset();
        gradient = null;
        paint.setStrokeWidth(borderWidth);
        paint.setPathEffect(borderType == 0 ? null
                : new DashPathEffect(new float[]{borderWidth * 2f, borderWidth}, 0));
        if (width <= 0 || height <= 0) {
            return;
        }
        float half = borderWidth / 2f;
        float l = half;
        float t = half;
        float r = width - half;
        float b = height - half;
        float cx = width / 2f;
        float notchBottom = t + notchHeight;
        PointF[] corners;
        float[] radii;
        if (notchEnabled) {
            corners = new PointF[]{new PointF(l, t), new PointF(cx - notchTopWidth / 2f, t),
                    new PointF(cx - notchBottomWidth / 2f, notchBottom),
                    new PointF(cx + notchBottomWidth / 2f, notchBottom),
                    new PointF(cx + notchTopWidth / 2f, t), new PointF(r, t), new PointF(r, b),
                    new PointF(l, b)};
            radii = new float[]{topRadius, notchTopRadius, notchBottomRadius, notchBottomRadius,
                    notchTopRadius, topRadius, bottomRadius, bottomRadius};
        } else {
            corners = new PointF[]{new PointF(l, t), new PointF(r, t), new PointF(r, b), new PointF(l, b)};
            radii = new float[]{topRadius, topRadius, bottomRadius, bottomRadius};
        }
        roundedPolygon(path, corners, radii);
    }

    /**
     * A closed outline through the corners, each corner rounded by its radius (limited to half of
     * each neighbouring edge).
     */
    public static void roundedPolygon(Path path, PointF[] corners, float[] radii) {
        int n = corners.length;
        for (int i = 0; i < n; i++) {
            PointF prev = corners[(i + n - 1) % n];
            PointF corner = corners[i];
            PointF next = corners[(i + 1) % n];
            PointF in = towards(corner, prev, radii[i]);
            PointF out = towards(corner, next, radii[i]);
            if (i == 0) {
                path.moveTo(in.x, in.y);
            } else {
                path.lineTo(in.x, in.y);
            }
            path.quadTo(corner.x, corner.y, out.x, out.y);
        }
        path.close();
    }

    private static PointF towards(PointF from, PointF to, float distance) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0f) {
            return new PointF(from.x, from.y);
        }
        float d = Math.min(distance, length / 2f) / length;
        return new PointF(from.x + dx * d, from.y + dy * d);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!rgbEnabled || colors == null || colors.length == 0) {
            return;
        }
        if (width != canvas.getWidth() || height != canvas.getHeight()) {
            onSurfaceChanged(canvas.getWidth(), canvas.getHeight());
        }
        if (colors.length == 1) {
            paint.setShader(null);
            paint.setColor(colors[0]);
        } else {
            if (gradient == null) {
                int[] ring = new int[colors.length + 1];
                System.arraycopy(colors, 0, ring, 0, colors.length);
                ring[colors.length] = colors[0];
                gradient = new SweepGradient(width / 2f, height / 2f, ring, null);
            }
            long cycle = Math.max(1, cycleTime);
            float angle = 360f * ((SystemClock.uptimeMillis() - startTime) % cycle) / cycle;
            matrix.setRotate(angle, width / 2f, height / 2f);
            gradient.setLocalMatrix(matrix);
            paint.setColor(0xFFFFFFFF);
            paint.setShader(gradient);
        }
        canvas.drawPath(path, paint);
    }
}
