package app.talranor.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.liveeffectlib.BackgroundItem;

import java.nio.FloatBuffer;

import app.support.DisplayUtils;
import gl.Transform;

/**
 * Draws the wallpaper's background picture, scaled to cover the surface. In mode 1 it follows the
 * device's tilt (accelerometer): the picture, drawn a little larger, slides up to overscan px and
 * turns up to tiltAngle degrees toward the low side, easing a fifth of the way to its target on
 * each frame. The GL fields (quad, matrices, buffers) are for a GL surface; the Canvas path uses
 * camera and matrix.
 */
public final class WallpaperRenderer extends Renderer implements SensorEventListener {

    public int mode;
    public int[] surfaceSize;
    public Transform transform;
    public float tiltAngle;
    public Context context;
    public WindowManager windowManager;
    public DisplayUtils displayUtils;
    public float[] sensorValues;
    public float[] lastOffset;
    public float[] targetOffset;
    public BackgroundItem item;
    public boolean useGl;
    public Bitmap bitmap;
    public int bitmapWidth;
    public float bitmapRatio;
    public float[] vertices;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public Camera camera;
    public Matrix matrix;
    public Matrix tempMatrix;
    public float overscan;
    public SensorManager sensorManager;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Starts at rest, sized to the screen until the surface tells its size; mode 1 tilts by 8 degrees. */
    public void init() {
        lastOffset[0] = lastOffset[1] = 0f;
        targetOffset[0] = targetOffset[1] = 0f;
        tiltAngle = mode == 1 ? 8f : 0f;
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        surfaceSize[0] = size.x;
        surfaceSize[1] = size.y;
        overscan = mode == 1 ? DisplayUtils.dpToPx(24f, context.getResources().getDisplayMetrics()) : 0f;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceSize[0] = width;
        surfaceSize[1] = height;
    }

    @Override
    public void onResume() {
        if (mode == 1 && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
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
        System.arraycopy(event.values, 0, sensorValues, 0, 3);
        // Gravity 9.8 on an axis is the full offset.
        targetOffset[0] = Math.max(-1f, Math.min(1f, sensorValues[0] / 9.8f));
        targetOffset[1] = Math.max(-1f, Math.min(1f, (sensorValues[1] - 4.9f) / 9.8f));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || surfaceSize[0] == 0) {
            return;
        }
        int width = surfaceSize[0];
        int height = surfaceSize[1];
        float cover = Math.max((width + 2 * overscan) / bitmap.getWidth(), (height + 2 * overscan) / bitmap.getHeight());
        if (camera == null) {
            // A GL item on a Canvas: the picture still, without tilt.
            canvas.save();
            canvas.translate((width - bitmap.getWidth() * cover) / 2f, (height - bitmap.getHeight() * cover) / 2f);
            canvas.scale(cover, cover);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
            return;
        }
        lastOffset[0] += (targetOffset[0] - lastOffset[0]) / 5f;
        lastOffset[1] += (targetOffset[1] - lastOffset[1]) / 5f;
        transform.scale = 1f;
        transform.translateX = lastOffset[0] * overscan;
        transform.translateY = lastOffset[1] * overscan;
        transform.rotateY = -lastOffset[0] * tiltAngle;
        transform.rotateX = lastOffset[1] * tiltAngle;
        transform.apply(camera, tempMatrix, width / 2f, height / 2f);
        matrix.setScale(cover, cover);
        matrix.postTranslate((width - bitmap.getWidth() * cover) / 2f, (height - bitmap.getHeight() * cover) / 2f);
        matrix.postConcat(tempMatrix);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void release() {
        onPause();
        bitmap = null;
    }
}
