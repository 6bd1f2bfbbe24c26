package com.google.android.material.internal;

import app.animation.ActionDispatcher;
import mask.MaskSection;
import shape.ShapeSection;

/**
 * Posted by app.animation.ActionDispatcher's onSuccess once a section's options were applied:
 * value goes into the applied-state live data of the dispatcher's section, a MaskSection for
 * kind 1 and a ShapeSection for every other kind.
 */
public final class e implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean value;

    public e(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((MaskSection) ((ActionDispatcher) target).target).state.getApplyState().setValue(value);
        } else {
            ((ShapeSection) ((ActionDispatcher) target).target).state.getApplyState().setValue(value);
        }
    }
}
