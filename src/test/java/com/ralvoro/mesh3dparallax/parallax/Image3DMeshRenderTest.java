/*
 * Registers fake sensors with Robolectric's ShadowSensorManager before constructing
 * Image3DMeshRender, then checks which sensor the renderer listens to. With both a gyroscope and
 * an accelerometer present, it registers only for the gyroscope. With only an accelerometer, it
 * uses that one instead. The first test also checks that the model file's folder becomes rootPath.
 */
package com.ralvoro.mesh3dparallax.parallax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class Image3DMeshRenderTest {

    @Test
    public void meshRendererLeansWithTheGyroscopeAndLoadsFromTheModelFolder() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sensorManager);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Both sensors are added before construction; the constructor is the only call made on the
        // renderer, so any listener must be registered there.
        shadow.addSensor(gyroscope);
        shadow.addSensor(accelerometer);

        Image3DMeshRender render = new Image3DMeshRender(app, "/wallpapers/k/m.obj");

        // "/wallpapers/k/m.obj" loses its file name and final slash, giving "/wallpapers/k".
        assertEquals("/wallpapers/k", render.rootPath);
        assertTrue(shadow.hasListener(render, gyroscope));
        // The accelerometer is present but not used when a gyroscope exists.
        assertFalse(shadow.hasListener(render, accelerometer));
    }

    @Test
    public void withoutAGyroscopeTheAccelerometerIsUsed() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);

        Image3DMeshRender render = new Image3DMeshRender(app, "/wallpapers/k/m.obj");

        // Here the accelerometer is the only sensor, and the renderer registers for it.
        assertTrue(shadow.hasListener(render, accelerometer));
    }
}
