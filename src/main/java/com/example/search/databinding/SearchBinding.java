/*
 * Holds the query box and the home, card and result panes of the search layout, each looked up
 * once by id from the inflated root. No variables or observed fields exist, so setVariable returns
 * false and executeBindings applies nothing.
 */
package com.example.search.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/**
 * Binding of layout search (the query box, home, cards and results under the ids SearchViews
 * also looks up; hand-written in place of the data-binding compiler's output).
 */
public class SearchBinding extends ViewDataBinding {
    @NonNull public final EditText searchEdit;
    @NonNull public final View homeLayout;
    @NonNull public final View cardLayout;
    @NonNull public final View resultLayout;

    public SearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The field names do not follow the ids. searchEdit is the view with id top_content,
        // cardLayout is card_container and resultLayout is search_result.
        searchEdit = root.findViewById(R.id.top_content);
        homeLayout = root.findViewById(R.id.home);
        cardLayout = root.findViewById(R.id.card_container);
        resultLayout = root.findViewById(R.id.search_result);
        // Clears the plain tag, then setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
