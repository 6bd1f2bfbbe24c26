/*
 * Binds the icon and title views of lib_icon_edit_item_layout, looking both up in the constructor
 * and storing them as final fields. The static methods inflate or bind through DataBindingUtil.
 * The binding hooks are empty because the layout has no variables, so callers set the image and
 * text directly.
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

/** Binding of layout lib_icon_edit_item_layout (hand-written in place of the data-binding compiler's output). */
public class IconEditItemBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView iconView;
    @NonNull public final android.widget.TextView titleView;

    public IconEditItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Both lookups search the root's subtree. An id absent from the layout leaves its field
        // null.
        iconView = root.findViewById(R.id.icon_view);
        titleView = root.findViewById(R.id.title_view);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static IconEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result of DataBindingUtil.inflate is generic and is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_item_layout, parent, attachToParent);
    }

    @NonNull
    public static IconEditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_item_layout, null, false);
    }

    @NonNull
    public static IconEditItemBinding bind(@NonNull View view) {
        // Returns the binding already stored on view, if there is one.
        return DataBindingUtil.bind(view);
    }
}
