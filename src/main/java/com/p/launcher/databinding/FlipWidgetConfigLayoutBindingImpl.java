package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * FlipWidgetConfigLayoutBinding over an inflated flip_widget_config_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
