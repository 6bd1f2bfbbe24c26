package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout quick_setting_function_fragment: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/quick_setting_function_fragment_0".
 */
public abstract class QuickSettingFunctionFragmentBinding extends NoVariableBinding {
    @NonNull
    public final TextView functionTitle;

    @NonNull
    public final TextView functionList;

    protected QuickSettingFunctionFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView functionTitle, TextView functionList) {
        super(bindingComponent, root, localFieldCount);
        this.functionTitle = functionTitle;
        this.functionList = functionList;
    }

    @NonNull
    public static QuickSettingFunctionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.quick_setting_function_fragment, null, false);
    }

    @NonNull
    public static QuickSettingFunctionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quick_setting_function_fragment, root, attachToRoot);
    }

    @NonNull
    public static QuickSettingFunctionFragmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
