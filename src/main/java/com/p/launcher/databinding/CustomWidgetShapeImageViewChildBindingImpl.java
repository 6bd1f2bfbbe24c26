package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomWidgetShapeImageViewChildBinding over an inflated custom_widget_shape_image_view_child. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomWidgetShapeImageViewChildBindingImpl extends CustomWidgetShapeImageViewChildBinding {
    public CustomWidgetShapeImageViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
