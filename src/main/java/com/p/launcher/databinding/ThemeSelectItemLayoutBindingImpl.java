package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * ThemeSelectItemLayoutBinding over an inflated theme_select_item_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {
    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.theme_iv),
                (ImageView) root.findViewById(R.id.theme_check_iv));
        attachRoot(root);
    }
}
