package app.animation;

import app.roundcorner.settings.CornerItemViewHolder;
import customization.ApplyCallback;

/**
 * The corner-chooser kind of ActionDispatcher: 20, a row's ripple has finished, which toggles the
 * row's check box (ActionDispatcher has no branch for it and would cast the row to a
 * ShapeSection). ActionDispatcher serves many screens of other programs and stays out of the
 * build until they exist.
 */
public final class CornerActionDispatcher implements ApplyCallback {
    public final int kind;
    public Object target;

    public CornerActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        ((CornerItemViewHolder) target).checkBox.toggle();
    }

    @Override
    public void onError(Throwable error) {
    }
}
