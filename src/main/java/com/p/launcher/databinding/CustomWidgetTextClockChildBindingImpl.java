package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomWidgetTextClockChildBinding over an inflated custom_widget_text_clock_child. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomWidgetTextClockChildBindingImpl extends CustomWidgetTextClockChildBinding {
    public CustomWidgetTextClockChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
