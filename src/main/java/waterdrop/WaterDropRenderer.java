package waterdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.liveeffectlib.blooba.WaterDropItem;

import app.animation.ActionDispatcher;
import app.talranor.renderer.Renderer;

/**
 * A water drop: pointCount points on a ring held together by springs (iterations relaxation passes
 * per frame, velocities damped by damping), pulled by gravity from the accelerometer so the drop
 * runs to the low side of the screen and wobbles. It is filled with the item's picture
 * (actionDispatcher holds it) or a translucent blue. A touch pushes the drop away.
 */
public final class WaterDropRenderer extends Renderer implements SensorEventListener {

    public float gravityX;
    public float gravityY;
    public Path path;
    public Matrix matrix;
    public Context context;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public WaterDropItem item;
    /** Holds the drop's picture as its target (a Bitmap). */
    public ActionDispatcher actionDispatcher;
    public int pointCount;
    public float damping;
    public int iterations;
    public double[] pointX;
    public double[] pointY;
    public double[] pointVelX;
    public double[] pointVelY;
    public double radius = 120;
    public int width;
    public int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Lays the points on a ring in the middle of the surface (or at the origin before it is known). */
    public void initPoints() {
        double cx = width / 2.0;
        double cy = height / 2.0;
        for (int i = 0; i < pointCount; i++) {
            double a = 2 * Math.PI * i / pointCount;
            pointX[i] = cx + Math.cos(a) * radius;
            pointY[i] = cy + Math.sin(a) * radius;
            pointVelX[i] = 0;
            pointVelY[i] = 0;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        boolean first = this.width == 0;
        this.width = width;
        this.height = height;
        radius = Math.min(width, height) / 8.0;
        if (first) {
            initPoints();
        }
    }

    @Override
    public void onResume() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Screen x runs against the sensor's x; screen y is down, like the sensor's y.
        gravityX = -event.values[0];
        gravityY = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onTouch(MotionEvent event, int[] location) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        for (int i = 0; i < pointCount; i++) {
            double dx = pointX[i] - event.getX();
            double dy = pointY[i] - event.getY();
            double d = Math.max(1, Math.hypot(dx, dy));
            pointVelX[i] += dx / d * 600 / Math.max(1, d / radius);
            pointVelY[i] += dy / d * 600 / Math.max(1, d / radius);
        }
        return false;
    }

    /** The drop's centre: the mean of its points, as {x, y}. */
    private double[] center() {
        double cx = 0;
        double cy = 0;
        for (int i = 0; i < pointCount; i++) {
            cx += pointX[i];
            cy += pointY[i];
        }
        cx /= pointCount;
        cy /= pointCount;
        return new double[]{cx, cy};
    }

    /** Moves the points by dt seconds: gravity, spring to the ring's shape, walls. */
    public void step(float dt) {
        double[] center = center();
        double cx = center[0];
        double cy = center[1];
        for (int pass = 0; pass < iterations; pass++) {
            for (int i = 0; i < pointCount; i++) {
                double a = 2 * Math.PI * i / pointCount;
                double tx = cx + Math.cos(a) * radius;
                double ty = cy + Math.sin(a) * radius;
                pointVelX[i] += (tx - pointX[i]) * 4.0 * dt / iterations * 10;
                pointVelY[i] += (ty - pointY[i]) * 4.0 * dt / iterations * 10;
            }
        }
        for (int i = 0; i < pointCount; i++) {
            pointVelX[i] = (pointVelX[i] + gravityX * 60 * dt) * damping;
            pointVelY[i] = (pointVelY[i] + gravityY * 60 * dt) * damping;
            pointX[i] += pointVelX[i] * dt;
            pointY[i] += pointVelY[i] * dt;
            if (pointX[i] < 0 || pointX[i] > width) {
                pointX[i] = Math.max(0, Math.min(width, pointX[i]));
                pointVelX[i] = -pointVelX[i] * 0.5;
            }
            if (pointY[i] < 0 || pointY[i] > height) {
                pointY[i] = Math.max(0, Math.min(height, pointY[i]));
                pointVelY[i] = -pointVelY[i] * 0.5;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (width == 0 || pointCount < 3) {
            return;
        }
        step(Math.min(0.05f, deltaTime));
        path.reset();
        // A closed curve through the midpoints, with the points as control points.
        double mx = (pointX[pointCount - 1] + pointX[0]) / 2;
        double my = (pointY[pointCount - 1] + pointY[0]) / 2;
        path.moveTo((float) mx, (float) my);
        for (int i = 0; i < pointCount; i++) {
            int next = (i + 1) % pointCount;
            path.quadTo((float) pointX[i], (float) pointY[i],
                    (float) ((pointX[i] + pointX[next]) / 2), (float) ((pointY[i] + pointY[next]) / 2));
        }
        path.close();
        Bitmap picture = actionDispatcher != null && actionDispatcher.target instanceof Bitmap ? (Bitmap) actionDispatcher.target : null;
        if (picture != null) {
            BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = (float) (radius * 2 / Math.max(1, Math.min(picture.getWidth(), picture.getHeight())));
            matrix.setScale(scale, scale);
            double[] center = center();
            matrix.postTranslate((float) (center[0] - picture.getWidth() * scale / 2), (float) (center[1] - picture.getHeight() * scale / 2));
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            paint.setAlpha(255);
        } else {
            paint.setShader(null);
            paint.setColor(0x8866ccff);
        }
        canvas.drawPath(path, paint);
    }
}
