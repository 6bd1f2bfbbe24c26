package app.binding;

import java.util.HashMap;

/**
 * Holds only constants. Being abstract, it cannot be instantiated directly.
 */
public abstract class BindingConstants {
    public static final int ZERO = 0;
    /** The ads' log level, read by app/ads. */
    public static final int level = ZERO;

    static {
        new HashMap();
        new HashMap();
        new HashMap();
    }
}
