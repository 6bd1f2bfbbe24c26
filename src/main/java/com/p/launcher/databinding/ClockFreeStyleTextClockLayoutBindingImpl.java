package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * ClockFreeStyleTextClockLayoutBinding over an inflated clock_free_style_text_clock_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ClockFreeStyleTextClockLayoutBindingImpl extends ClockFreeStyleTextClockLayoutBinding {
    public ClockFreeStyleTextClockLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
