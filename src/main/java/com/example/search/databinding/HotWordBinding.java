/*
 * Holds the loading indicator and content container of the hot_word layout, each looked up once by
 * id when the binding is built from an inflated root. It declares no variables or observed fields,
 * so setVariable returns false and executeBindings has nothing to apply.
 */
package com.example.search.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/** Binding of layout hot_word (hand-written in place of the data-binding compiler's output). */
public class HotWordBinding extends ViewDataBinding {
    @NonNull public final View loading;
    @NonNull public final ViewGroup content;

    public HotWordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observable local fields; none are tracked.
        super(component, root, 0);
        loading = root.findViewById(R.id.loading);
        content = root.findViewById(R.id.content);
        // Clears the root's plain tag. setRootTag then stores this binding on the root, so it can
        // later be found from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
