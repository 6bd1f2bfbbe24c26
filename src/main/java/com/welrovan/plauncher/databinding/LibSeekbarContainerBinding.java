/*
 * Gives typed access to the five views of the lib_seekbar_container layout, which are an
 * ImageView, two TextViews, a Button and a SeekBar, each found once by id in the constructor.
 * Instances come from inflate or bind, which go through DataBindingUtil, or from the public
 * constructor given an already inflated root. Callers then read ivLable, tvLable, tvProgress,
 * lrBtn and seekbar directly, since the layout has no bound variables.
 */
package com.welrovan.plauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/** Binding of layout lib_seekbar_container (hand-written in place of the data-binding compiler's output). */
public class LibSeekbarContainerBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView ivLable;
    @NonNull public final android.widget.TextView tvLable;
    @NonNull public final android.widget.TextView tvProgress;
    @NonNull public final android.widget.Button lrBtn;
    @NonNull public final android.widget.SeekBar seekbar;

    /**
     * component may be null; it goes to the base unchanged, and no view here uses it.
     */
    public LibSeekbarContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        ivLable = root.findViewById(R.id.iv_lable);
        tvLable = root.findViewById(R.id.tv_lable);
        tvProgress = root.findViewById(R.id.tv_progress);
        lrBtn = root.findViewById(R.id.lr_btn);
        seekbar = root.findViewById(R.id.seekbar);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * There is nothing to evaluate, so progress text and other values shown by these views are set
     * on the fields by the caller.
     */
    @Override protected void executeBindings() { }

    @NonNull
    public static LibSeekbarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_seekbar_container, parent, attachToParent);
    }

    @NonNull
    public static LibSeekbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with a null parent and attachToParent false.
        return DataBindingUtil.inflate(inflater, R.layout.lib_seekbar_container, null, false);
    }

    @NonNull
    public static LibSeekbarContainerBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
