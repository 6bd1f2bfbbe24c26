package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomWidgetImageViewChildBinding over an inflated custom_widget_image_view_child. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomWidgetImageViewChildBindingImpl extends CustomWidgetImageViewChildBinding {
    public CustomWidgetImageViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
