/*
 * Binds one lib_decoration_display_item view, which holds an image, an add button, a selected mark
 * and a delete button, each found once in the constructor. The inflate methods create a fresh view
 * tree. The bind method returns the binding already attached to an existing one.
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

/** Binding of layout lib_decoration_display_item (hand-written in place of the data-binding compiler's output). */
public class DecorationDisplayItemBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView image;
    @NonNull public final android.widget.Button addButton;
    /**
     * selectedMark is typed as a plain View, so only View properties such as visibility are
     * available without a cast.
     */
    @NonNull public final android.view.View selectedMark;
    @NonNull public final android.widget.ImageButton deleteButton;

    public DecorationDisplayItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        addButton = root.findViewById(R.id.add_button);
        selectedMark = root.findViewById(R.id.selected_mark);
        deleteButton = root.findViewById(R.id.delete_button);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    /**
     * Returns false because no observable field is tracked, matching the zero passed to super.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static DecorationDisplayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent still supplies layout params for the root, and the
        // caller adds binding.getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_display_item, parent, attachToParent);
    }

    @NonNull
    public static DecorationDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_display_item, null, false);
    }

    @NonNull
    public static DecorationDisplayItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
