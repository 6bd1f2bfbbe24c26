package q0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of this module's bindings, whose layouts hold no variables or expressions: binding only clears the dirty
 * flag, which the module's mapper (com.android.wallpaper.DataBinderMapperImpl) sets on each new binding.
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    public long mDirtyFlags;

    protected NoVariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Public here: the module's mapper stores the binding on its root. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
            mDirtyFlags = 0L;
        }
    }
}
