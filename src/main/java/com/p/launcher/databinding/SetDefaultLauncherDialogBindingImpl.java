package com.p.launcher.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * SetDefaultLauncherDialogBinding over an inflated set_default_launcher_dialog. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class SetDefaultLauncherDialogBindingImpl extends SetDefaultLauncherDialogBinding {
    private long dirtyFlags = 0;

    public SetDefaultLauncherDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.set_default),
                (TextView) root.findViewById(R.id.cancel));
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
