/*
 * A shared sparse array mapping key 0 to the filter name "_all".
 */
package app.animation;

import android.util.SparseArray;

public abstract class FilterKeys {

    public static final SparseArray keys = new SparseArray(1);

    static {
        keys.put(0, "_all");
    }

}
