package app.support;

import java.util.HashMap;

/** Holds a shared, initially empty map. */
@SuppressWarnings("rawtypes")
public abstract class CacheHolder {

    /**
     * Initial capacity 0; the map grows on first insertion. HashMap itself is not synchronized.
     */
    public static final HashMap cache = new HashMap(0);
}
