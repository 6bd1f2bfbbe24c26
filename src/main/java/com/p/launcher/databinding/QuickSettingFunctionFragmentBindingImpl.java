package com.p.launcher.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * QuickSettingFunctionFragmentBinding over an inflated quick_setting_function_fragment. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class QuickSettingFunctionFragmentBindingImpl extends QuickSettingFunctionFragmentBinding {
    private long dirtyFlags = 0;

    public QuickSettingFunctionFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.function_title),
                (TextView) root.findViewById(R.id.function_list));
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
