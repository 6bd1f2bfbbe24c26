package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * ThemeSelectItemLayoutBinding over an inflated theme_select_item_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {
    private long dirtyFlags = 0;

    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.theme_iv),
                (ImageView) root.findViewById(R.id.theme_check_iv));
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
