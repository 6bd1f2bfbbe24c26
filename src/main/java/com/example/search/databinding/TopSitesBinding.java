/*
 * Holds the container and RecyclerView list of the top_sites layout, found once by id from the
 * inflated root. It has no variables or observed fields, so setVariable returns false and the
 * binding hooks are empty.
 */
package com.example.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/** Binding of layout top_sites (hand-written in place of the data-binding compiler's output). */
public class TopSitesBinding extends ViewDataBinding {
    @NonNull public final View container;
    @NonNull public final RecyclerView list;

    public TopSitesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the number of observable local fields; none are tracked.
        super(component, root, 0);
        container = root.findViewById(R.id.container);
        list = root.findViewById(R.id.list);
        // Clears the root's plain tag, then records this binding on the root for later look-up
        // from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
