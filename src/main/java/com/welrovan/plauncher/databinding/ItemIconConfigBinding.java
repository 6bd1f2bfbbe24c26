/*
 * Binds the icon image and title text of item_icon_config, looked up once in the constructor and
 * held as final fields. Instances come from the static inflate and bind methods through
 * DataBindingUtil. The constructor registers each instance on its root, so bind on that view
 * reuses it.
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

/** Binding of layout item_icon_config (hand-written in place of the data-binding compiler's output). */
public class ItemIconConfigBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView iconImage;
    @NonNull public final android.widget.TextView titleText;

    public ItemIconConfigBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Both ids must exist in item_icon_config with matching view classes. Otherwise the field
        // is null or the assignment throws ClassCastException.
        iconImage = root.findViewById(R.id.icon_image);
        titleText = root.findViewById(R.id.title_text);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    /**
     * Always false, so executePendingBindings on this binding does no work.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static ItemIconConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_icon_config, parent, attachToParent);
    }

    @NonNull
    public static ItemIconConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_icon_config, null, false);
    }

    @NonNull
    public static ItemIconConfigBinding bind(@NonNull View view) {
        // Returns the binding stored on view when one is present.
        return DataBindingUtil.bind(view);
    }
}
