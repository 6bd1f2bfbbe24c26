/*
 * Holds one BreathLightRenderer and keeps it sized to the view. It sizes the renderer when it is
 * set and again on each size change. Each draw paints one frame and asks for the next, so the
 * animation runs only while a renderer is present.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.talranor.renderer.EffectRendererHolder;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import rgblight.BreathLightRenderer;

/**
 * The preview of a live-effect settings screen: draws its light renderer frame by frame (nothing
 * while it has none).
 */
public class LiveEffectPreviewView extends View {

    private BreathLightRenderer renderer;

    public LiveEffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathLightRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(BreathLightRenderer renderer) {
        this.renderer = renderer;
        if (renderer != null) {
            // Before layout the width and height are still 0; onSizeChanged later passes the real
            // size.
            renderer.onSurfaceChanged(getWidth(), getHeight());
        }
        invalidate();
    }

    /** Shows item: a breath light gets its renderer (type 3), another item none. */
    public void setEffectItem(LiveEffectItem item) {
        // Any item that is not a BreathLightItem clears the renderer, which stops the frame loop.
        setRenderer(item instanceof BreathLightItem
                ? (BreathLightRenderer) new EffectRendererHolder(getContext(), 3, item).renderer : null);
    }

    /**
     * Returns the same renderer as getRenderer.
     */
    public BreathLightRenderer getEffect() {
        return renderer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            renderer.onSurfaceChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas);
            // Requests the next frame only inside the null check, so setting null ends the
            // animation.
            postInvalidateOnAnimation();
        }
    }
}
