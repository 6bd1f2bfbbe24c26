package app.support;

import android.util.SparseArray;

/** Maps binding id 0 to the name {@code "_all"}. */
@SuppressWarnings("rawtypes")
public abstract class BindingKeys {

    public static final SparseArray bindingNames;

    static {
        // Capacity 1 fits the single entry added below.
        bindingNames = new SparseArray(1);
        bindingNames.put(0, "_all");
    }
}
