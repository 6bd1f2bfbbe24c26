/*
 * Exposes one static int constant assigned in the class's static initializer.
 */
package app.support;

import androidx.collection.ArrayMap;

/** Holds a zero-valued constant. */
public abstract class EmptyCacheHolder {

    public static final int ZERO_KEY;

    static {
        ZERO_KEY = 0;
        new ArrayMap<>();
    }
}
