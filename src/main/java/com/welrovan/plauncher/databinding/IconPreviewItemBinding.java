/*
 * Binds the single icon ImageView of lib_item_icon_preview, found once in the constructor.
 * DataBindingUtil creates instances from the static methods. setRootTag ties each instance to its
 * root, so bind on the same view returns it.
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

/** Binding of layout lib_item_icon_preview (hand-written in place of the data-binding compiler's output). */
public class IconPreviewItemBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView icon;

    public IconPreviewItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The icon id must name an ImageView in this layout. findViewById returns null for an
        // absent id, and the cast fails for another view class.
        icon = root.findViewById(R.id.icon);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static IconPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_item_icon_preview, parent, attachToParent);
    }

    @NonNull
    public static IconPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater creates no layout params for the root, so the layout's
        // root layout_width and layout_height are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.lib_item_icon_preview, null, false);
    }

    @NonNull
    public static IconPreviewItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
