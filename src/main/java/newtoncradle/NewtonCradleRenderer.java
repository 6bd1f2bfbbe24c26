package newtoncradle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import app.talranor.renderer.Renderer;
import interpolator.KeyframeAnimator;

import java.util.ArrayList;
import java.util.Random;

/**
 * Newton's cradle: ballCount balls hang side by side from a bar; the last ball swings out and
 * back, then the first, each swing taking duration ms (divided by speedFactor). swingAnimator
 * gives the swing (1 last ball out, -1 first ball out); bounceAnimator the small nudge of the
 * middle balls at each hit. Balls are the item's pictures in turn, or plain discs; scale sizes the
 * whole cradle. balls holds each ball's resting centre (see updateLayout).
 */
public final class NewtonCradleRenderer extends Renderer {

    public static final float MAX_ANGLE = 35f;

    public int duration;
    public int ballCount;
    public long startTime;
    public float scale;
    public float speedFactor;
    public Context context;
    public Paint paint;
    public ArrayList<PointF> balls;
    public ArrayList<Bitmap> ballBitmaps;
    public Matrix matrix;
    public Random random;
    public KeyframeAnimator swingAnimator;
    public KeyframeAnimator bounceAnimator;
    public int width;
    public int height;
    public float radius;
    public float stringLength;
    public float barY;

    /** Places the balls for the surface size, ballCount and scale. */
    public void updateLayout() {
        balls.clear();
        if (width == 0 || ballCount <= 0) {
            return;
        }
        radius = Math.min(width / (ballCount * 2f + 4f), height / 12f) * scale;
        stringLength = radius * 5f;
        barY = height / 2f - stringLength / 2f;
        float left = width / 2f - radius * (ballCount - 1);
        for (int i = 0; i < ballCount; i++) {
            balls.add(new PointF(left + i * radius * 2f, barY + stringLength));
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            updateLayout();
        }
    }

    private void drawBall(Canvas canvas, int index, float angle, float dx) {
        PointF rest = balls.get(index);
        double a = Math.toRadians(angle);
        float x = rest.x + dx + (float) Math.sin(a) * stringLength;
        float y = barY + (float) Math.cos(a) * stringLength;
        paint.setStrokeWidth(Math.max(1f, radius / 12f));
        paint.setColor(0xffcccccc);
        canvas.drawLine(rest.x + dx, barY, x, y, paint);
        if (!ballBitmaps.isEmpty()) {
            Bitmap bitmap = ballBitmaps.get(index % ballBitmaps.size());
            float s = radius * 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(s, s);
            matrix.postTranslate(x - bitmap.getWidth() * s / 2f, y - bitmap.getHeight() * s / 2f);
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            paint.setColor(0xffb0b8c8);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (balls.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (startTime == 0L) {
            startTime = now;
        }
        long cycle = (long) (duration * 4 / Math.max(0.1f, speedFactor));
        float t = ((now - startTime) % cycle) / (float) cycle;
        float swing = swingAnimator.getInterpolation(t);
        // The middle balls move a hair at each hit, i.e. when the swing passes 0.
        float nudge = Math.abs(swing) < 0.1f ? bounceAnimator.getInterpolation(Math.abs(swing) * 10f) * radius * 0.05f : 0f;
        paint.setColor(0xff888888);
        paint.setStrokeWidth(Math.max(2f, radius / 6f));
        canvas.drawLine(balls.get(0).x - radius * 2, barY, balls.get(balls.size() - 1).x + radius * 2, barY, paint);
        for (int i = 0; i < balls.size(); i++) {
            float angle = 0f;
            if (i == balls.size() - 1 && swing > 0) {
                angle = swing * MAX_ANGLE;
            } else if (i == 0 && swing < 0) {
                angle = swing * MAX_ANGLE;
            }
            drawBall(canvas, i, angle, i > 0 && i < balls.size() - 1 ? nudge : 0f);
        }
    }
}
