package com.p.launcher.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * IconLayoutMainBinding over an inflated icon_layout_main. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class IconLayoutMainBindingImpl extends IconLayoutMainBinding {
    public IconLayoutMainBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        attachRoot(root);
    }
}
