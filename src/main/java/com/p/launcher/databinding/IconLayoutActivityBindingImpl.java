package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * IconLayoutActivityBinding over an inflated icon_layout_activity. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class IconLayoutActivityBindingImpl extends IconLayoutActivityBinding {
    public IconLayoutActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
