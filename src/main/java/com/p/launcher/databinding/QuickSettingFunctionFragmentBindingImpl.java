package com.p.launcher.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * QuickSettingFunctionFragmentBinding over an inflated quick_setting_function_fragment. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class QuickSettingFunctionFragmentBindingImpl extends QuickSettingFunctionFragmentBinding {
    public QuickSettingFunctionFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.function_title),
                (TextView) root.findViewById(R.id.function_list));
        attachRoot(root);
    }
}
