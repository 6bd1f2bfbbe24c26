package app.glide.progress;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The class for interceptor to collect progresses.
 */
public abstract class ProgressHolder {
    /**
     * A synchronized map makes single calls thread-safe. Iterating over it still needs a lock on
     * the map.
     */
    public  static final Map listeners = Collections.synchronizedMap(new HashMap());
    public static final ProgressDispatcher progressListener = new ProgressDispatcher();
    /**
     * Glide's OkHttp client, set by LibGlideModule when Glide registers its components.
     */
    public static OkHttpClient httpClient;
}
