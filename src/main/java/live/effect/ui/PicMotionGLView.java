package live.effect.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The picture-motion preview surface; engine (= glRenderer) draws the renderer's frames.
 */
public class PicMotionGLView extends GLSurfaceView {
    public final GlRenderer engine = new GlRenderer();
    public final GlRenderer glRenderer = engine;

    public PicMotionGLView(Context context) {
        super(context);
    }

    public PicMotionGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts drawing renderer (call once, before the surface is created). */
    public void start(PicMotionRenderer renderer) {
        engine.renderer = renderer;
        setEGLContextClientVersion(2);
        setRenderer(engine);
    }

    /** Plays the motion again from its start, with the renderer's current picture and points. */
    public void reset() {
        if (engine.renderer != null) {
            engine.renderer.startTime = 0L;
            engine.renderer.flow = null;
        }
        requestRender();
    }
}
