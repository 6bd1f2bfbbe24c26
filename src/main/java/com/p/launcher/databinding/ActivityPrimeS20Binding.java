package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout activity_prime_s20: the root only. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/activity_prime_s20_0".
 */
public abstract class ActivityPrimeS20Binding extends NoVariableBinding {
    protected ActivityPrimeS20Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityPrimeS20Binding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, null, false);
    }

    @NonNull
    public static ActivityPrimeS20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, root, attachToRoot);
    }

    @NonNull
    public static ActivityPrimeS20Binding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
