package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of this module's bindings, whose layouts hold no variables or expressions: binding only clears the dirty
 * flag (what the data-binding compiler writes into each *BindingImpl).
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    private long dirtyFlags = 0;

    protected NoVariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Clears the root's layout tag, stores this binding on it and marks it for a first bind. */
    protected final void attachRoot(View root) {
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
