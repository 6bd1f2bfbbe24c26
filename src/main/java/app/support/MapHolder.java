package app.support;

import java.util.HashMap;
import java.util.Map;

/** Wraps a map handed in by the caller. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapHolder {

    public final Map map;

    /** Stores the supplied map reference. */
    public MapHolder(HashMap map) {
        // The caller's map is kept as is, not copied, so changes through either reference are
        // shared.
        this.map = map;
    }
}
