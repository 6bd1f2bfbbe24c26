package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * FlipWidgetConfigItemBinding over an inflated flip_widget_config_item. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
