/*
 * Base for libGDX parallax renderers that also receive motion sensor events. The constructor
 * registers itself with the gyroscope, or with the accelerometer when there is no gyroscope. It
 * also records the screen aspect ratio, creates a main-thread Handler and keeps the root path.
 * Subclasses implement render(), which renderWithDelta calls after storing the frame delta in
 * renderDelta. setCameraTransition chooses a transition object by camera type.
 */
package com.ralvoro.mesh3dparallax.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Size;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;

import camera.OrthographicCameraTransition;
import app.nativelib.CameraTransition;
import app.nativelib.NativeLibLoader;

public abstract class ParallaxRendererBase
  implements ApplicationListener, SensorEventListener
{
  private static final String TAG = "Image3dParallax";
  Image image;
  AssetManager assetManager;
  protected Viewport viewport;
  
  private CameraTransition cameraTransition;
  
  protected float renderDelta;
  protected float depthScale;
  
  /**
   * The registered sensor, or null when the device has neither a gyroscope nor an accelerometer;
   * in that case no sensor events arrive.
   */
  Sensor sensor;
  
  protected final Handler mainHandler;
  protected Context context;
  float screenRatio;
  private boolean resetRecorder;
  String rootPath;
  
  public ParallaxRendererBase(Context context, String rootPath)
  {
    this.context = context;
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    // prefer the gyroscope, fall back to the accelerometer
    Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    this.sensor = defaultSensor;
    if (defaultSensor != null) {
      sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
    } else {
      defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      this.sensor = defaultSensor;
      if (defaultSensor != null) {
        sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    Size size = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
    // Width over height in pixels, using float division so a portrait ratio is not truncated to 0;
    // for example, 1080x2340 gives about 0.46.
    this.screenRatio = (float) size.getWidth() / size.getHeight();
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.rootPath = rootPath;
  }
  
  /**
   * Stores the delta before calling render() so subclasses read the current frame's value from
   * renderDelta.
   */
  public void renderWithDelta(float renderDelta)
  {
    this.renderDelta = renderDelta;
    render();
  }
  
  public abstract void render();
  
  /**
   * An OrthographicCamera, checked with instanceof, gets an OrthographicCameraTransition built
   * with 3; any other Camera, or null, takes the NativeLibLoader branch.
   */
  public void setCameraTransition(Camera camera)
  {
    Object transition;
    if ((camera instanceof OrthographicCamera)) {
      transition = new OrthographicCameraTransition(3);
    } else {
      transition = new NativeLibLoader();
    }
    this.cameraTransition = ((CameraTransition)transition);
  }
  
  /**
   * Empty default, so readings from the registered sensor are ignored unless a subclass overrides
   * this.
   */
  public void onSensorChanged(SensorEvent event) {}
  
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}
  
  /**
   * Reports the private resetRecorder flag, which defaults to false.
   */
  public boolean videoRecorderLooper()
  {
    return this.resetRecorder;
  }
}
