package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * CustomWidgetMarqueeTextViewChildBinding over an inflated custom_widget_marquee_text_view_child. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class CustomWidgetMarqueeTextViewChildBindingImpl extends CustomWidgetMarqueeTextViewChildBinding {
    public CustomWidgetMarqueeTextViewChildBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
