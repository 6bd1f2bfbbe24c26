/*
 * Runs one deferred action chosen by kind: it either reports success or failure to an
 * ApplyCallback, or writes the flag into the apply state of an object reached through a
 * ResultDispatcher's target.
 */
package com.android.customization.model.color;

import customization.ApplyCallback;
import app.animation.ResultDispatcher;
import stroke.StrokeSection;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ApplyCallback callback;
    public final boolean flag;

    @Override
    public final void run() {
        // Kind 0 and the default branch both cast callback to ResultDispatcher, so those kinds
        // need one. Kind 1 works with any ApplyCallback.
        switch (this.kind) {
            case 0:
                ((ColorCustomizationFragment) ((SwitchCheckListener) ((ResultDispatcher) this.callback).target).target).loadingState.getApplyState().setValue(
                    Boolean.valueOf(this.flag));
                return;
            case 1:
                ApplyCallback callback = this.callback;
                if (this.flag) {
                    callback.onSuccess();
                    return;
                } else {
                    // Failure is reported with a null argument, so onError implementations must
                    // accept null.
                    callback.onError(null);
                    return;
                }
            default:
                ((StrokeSection) ((ResultDispatcher) this.callback).target).strokeState.getApplyState().setValue(
                    Boolean.valueOf(this.flag));
                return;
        }
    }

    public CallbackRunnable(ApplyCallback applyCallback, boolean flag, int kind) {
        this.kind = kind;
        this.callback = applyCallback;
        this.flag = flag;
    }

    /**
     * Shortcut constructor that always builds kind 1, the plain success-or-error callback.
     */
    public CallbackRunnable(boolean flag, ApplyCallback applyCallback) {
        this.kind = 1;
        this.flag = flag;
        this.callback = applyCallback;
    }
}
