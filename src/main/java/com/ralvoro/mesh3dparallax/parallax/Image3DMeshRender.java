/*
 * Loads one model synchronously in create, then redraws it every frame from a camera about 3 units
 * from the origin, looking at it. Sensor callbacks and rendering share only tiltX and tiltY;
 * render turns them into a camera position through placeCamera before drawing. render uses camera,
 * modelBatch and instance as create left them, so create has to run first.
 */
package com.ralvoro.mesh3dparallax.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.MathUtils;

import java.io.File;

/**
 * Draws a 3D-mesh wallpaper: the model file (and the textures it names, looked up in its folder,
 * rootPath) seen through a perspective camera that leans with the device (gyroscope, else
 * accelerometer), so nearer parts of the mesh shift against farther ones.
 * The base registers the sensor listener and holds rootPath.
 */
public class Image3DMeshRender extends ParallaxRendererBase {

    /** The most the camera leans, in degrees, either way. */
    private static final float MAX_TILT = 8f;

    private final String modelFile;
    private AssetManager assetManager;
    private PerspectiveCamera camera;
    private ModelBatch modelBatch;
    private ModelInstance instance;
    private Environment environment;
    /**
     * volatile so each write from onSensorChanged is seen by render without locking; x and y may
     * still come from different events.
     */
    private volatile float tiltX;
    private volatile float tiltY;
    private final SensorManager sensorManager;

    public Image3DMeshRender(Context context, String modelPath) {
        // The path is split in two. For example, "/data/mesh/scene.g3db" gives rootPath
        // "/data/mesh" for the resolver and modelFile "scene.g3db" for the AssetManager.
        super(context, new File(modelPath).getParent());
        this.modelFile = new File(modelPath).getName();
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void create() {
        camera = new PerspectiveCamera(45f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.near = 0.1f;
        // The near and far planes enclose the camera's distance of about 3 from the model.
        camera.far = 100f;
        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, Color.WHITE));
        assetManager = new AssetManager(new RootPathFileResolver(this));
        assetManager.load(modelFile, Model.class);
        // Blocks until the model and its textures are loaded, so the get on the next line finds
        // them.
        assetManager.finishLoading();
        instance = new ModelInstance(assetManager.get(modelFile, Model.class));
        placeCamera();
    }

    private void placeCamera() {
        float distance = 3f;
        float yaw = tiltX * MathUtils.degreesToRadians;
        float pitch = tiltY * MathUtils.degreesToRadians;
        // With no tilt the camera sits at (0, 0, 3). A tiltX of 8 degrees moves it to about (0.42,
        // 0, 2.97).
        camera.position.set(distance * MathUtils.sin(yaw), distance * MathUtils.sin(pitch),
                distance * MathUtils.cos(yaw) * MathUtils.cos(pitch));
        camera.lookAt(0f, 0f, 0f);
        camera.update();
    }

    @Override
    public void resize(int width, int height) {
        // Guarded because resize can arrive before create has built the camera.
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
            camera.update();
        }
    }

    @Override
    public void render() {
        placeCamera();
        // The depth buffer is cleared as well so the mesh's depth test starts fresh each frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        modelBatch.begin(camera);
        modelBatch.render(instance, environment);
        modelBatch.end();
    }

    /** The sensor's x and y readings, clamped, set the camera's lean. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Each gyroscope sample is added without time scaling, so the lean builds up while the
            // device turns and stays, within plus or minus 8 degrees, until it is turned back.
            tiltX = MathUtils.clamp(tiltX + event.values[1], -MAX_TILT, MAX_TILT);
            tiltY = MathUtils.clamp(tiltY + event.values[0], -MAX_TILT, MAX_TILT);
        } else {
            tiltX = MathUtils.clamp(-event.values[0], -MAX_TILT, MAX_TILT);
            // Accelerometer readings map straight to a lean. A y reading of 5 gives no pitch,
            // while a phone lying flat (y near 0) gives -5 degrees.
            tiltY = MathUtils.clamp(event.values[1] - 5f, -MAX_TILT, MAX_TILT);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Nothing is released here; the model stays loaded until dispose.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Removes the listener the base registered. The null checks allow dispose to run even when
        // create never did, and disposing the AssetManager also frees the model it loaded.
        sensorManager.unregisterListener(this);
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        if (assetManager != null) {
            assetManager.dispose();
        }
    }
}
