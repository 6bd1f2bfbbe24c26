/*
 * Fixed map from small integer keys to shape names: 0 maps to _all and 1 maps to icon_shape.
 */
package app.jalrovik;

import android.util.SparseArray;

public abstract class ShapeNames {

    public static final SparseArray shapeNameMap = new SparseArray(2);

    static {
        shapeNameMap.put(0, "_all");
        shapeNameMap.put(1, "icon_shape");
    }
}
