package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * WidgetThemesItemLayoutBinding over an inflated widget_themes_item_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class WidgetThemesItemLayoutBindingImpl extends WidgetThemesItemLayoutBinding {
    public WidgetThemesItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
