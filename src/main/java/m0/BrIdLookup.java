package m0;

import android.util.SparseArray;

/**
 * BR ids of the com.android.wallpaper module by name; its layouts declare no variables, so only
 * "_all" (0) is known.
 */
public final class BrIdLookup {
    public static final SparseArray<String> brIds = new SparseArray<>(1);

    static {
        brIds.put(0, "_all");
    }

    private BrIdLookup() {
    }
}
