package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomWidgetTextViewChildBinding over an inflated custom_widget_text_view_child. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomWidgetTextViewChildBindingImpl extends CustomWidgetTextViewChildBinding {
    public CustomWidgetTextViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
