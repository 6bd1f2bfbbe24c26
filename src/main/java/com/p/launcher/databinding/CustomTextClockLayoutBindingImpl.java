package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomTextClockLayoutBinding over an inflated custom_text_clock_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomTextClockLayoutBindingImpl extends CustomTextClockLayoutBinding {
    public CustomTextClockLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
