/*
 * Gives typed access to the views of the lib_shape_edit_bottom_container layout: a RecyclerView
 * and four SeekbarContainerView controls, each resolved once by id in the constructor. Callers
 * obtain it through inflate or bind, both of which let DataBindingUtil and its mappers construct
 * the instance. They then configure shapeList and the four controls directly. With no bound
 * variables, the binding-cycle overrides do nothing.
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

/** Binding of layout lib_shape_edit_bottom_container (hand-written in place of the data-binding compiler's output). */
public class ShapeEditBottomContainerBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView shapeList;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView rotationView;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetXView;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetYView;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView sizeView;

    /**
     * A null component is accepted and passed straight to the base; root must be the top view of
     * the inflated layout, since the lookups below search from it.
     */
    public ShapeEditBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        shapeList = root.findViewById(R.id.shape_list);
        rotationView = root.findViewById(R.id.rotation_view);
        offsetXView = root.findViewById(R.id.offset_x_view);
        offsetYView = root.findViewById(R.id.offset_y_view);
        sizeView = root.findViewById(R.id.size_view);
        root.setTag(null);
        // Links root to this binding through its tag, so a later bind(root) reuses it.
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Does nothing, so values shown by the controls come only from code that sets them on the
     * fields.
     */
    @Override protected void executeBindings() { }

    @NonNull
    public static ShapeEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_shape_edit_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static ShapeEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_shape_edit_bottom_container, null, false);
    }

    @NonNull
    public static ShapeEditBottomContainerBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
