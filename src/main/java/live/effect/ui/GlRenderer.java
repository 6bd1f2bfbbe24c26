/*
 * GLSurfaceView renderer that forwards surface creation and size changes to a PicMotionRenderer.
 * Before each delegated frame it clears the colour buffer to fully transparent black.
 */
package live.effect.ui;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRenderer implements GLSurfaceView.Renderer {

    /**
     * Must be assigned before the GL thread starts, because every callback calls it.
     */
    public PicMotionRenderer renderer;

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
        renderer.onDrawFrame();
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        renderer.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        renderer.onSurfaceCreated();
    }
}
