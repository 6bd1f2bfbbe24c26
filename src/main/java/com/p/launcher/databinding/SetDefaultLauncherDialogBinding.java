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
 * Binding of layout set_default_launcher_dialog: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/set_default_launcher_dialog_0".
 */
public abstract class SetDefaultLauncherDialogBinding extends NoVariableBinding {
    @NonNull
    public final TextView setDefault;

    @NonNull
    public final TextView cancel;

    protected SetDefaultLauncherDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView setDefault, TextView cancel) {
        super(bindingComponent, root, localFieldCount);
        this.setDefault = setDefault;
        this.cancel = cancel;
    }

    @NonNull
    public static SetDefaultLauncherDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.set_default_launcher_dialog, null, false);
    }

    @NonNull
    public static SetDefaultLauncherDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.set_default_launcher_dialog, root, attachToRoot);
    }

    @NonNull
    public static SetDefaultLauncherDialogBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
