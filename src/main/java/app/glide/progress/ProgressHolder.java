package app.glide.progress;

import com.midelor.glide.ProgressManager$$ExternalSyntheticLambda1;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

import app.net.body.l0_2;

/**
 * The class for interceptor to collect progresses.
 */
public abstract class ProgressHolder {
    /**
     * A synchronized map makes single calls thread-safe. Iterating over it still needs a lock on
     * the map.
     */
    public  static final Map listeners = DesugarCollections.synchronizedMap(new HashMap());
    public static final ProgressManager$$ExternalSyntheticLambda1 progressListener = new ProgressManager$$ExternalSyntheticLambda1();
    /**
     * Null until assigned elsewhere.
     */
    public static l0_2 httpClient;
}
