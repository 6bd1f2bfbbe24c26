package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * ThemeSelectLayoutBinding over an inflated theme_select_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {
    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.select_rv),
                (ImageView) root.findViewById(R.id.style_toast));
        attachRoot(root);
    }
}
