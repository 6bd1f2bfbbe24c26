/*
 * Gives typed access to the single RecyclerView of the lib_image_select_container layout, found
 * once by id in the constructor. Callers get an instance from inflate or bind, both backed by
 * DataBindingUtil and the registered mappers, and then configure recyclerView themselves. The
 * binding runs no expressions of its own.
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

/** Binding of layout lib_image_select_container (hand-written in place of the data-binding compiler's output). */
public class LibImageSelectContainerBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * root must be the top view of that layout, because the lookup below searches only root and
     * its descendants.
     */
    public LibImageSelectContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Empty, so executePendingBindings changes no view here; the adapter and data are set directly
     * on recyclerView.
     */
    @Override protected void executeBindings() { }

    @NonNull
    public static LibImageSelectContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_image_select_container, parent, attachToParent);
    }

    @NonNull
    public static LibImageSelectContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_image_select_container, null, false);
    }

    @NonNull
    public static LibImageSelectContainerBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
