/*
 * Exposes one shared Lazy built by FileUtils.lazy from Initializer(1).
 */
package app.support;

import kotlin.Lazy;
import app.startup.Initializer;
import app.util.FileUtils;

/** Holds a lazily initialized value. */
@SuppressWarnings("rawtypes")
public abstract class LazyHolder {

    public static final Lazy instance = FileUtils.lazy(new Initializer(1));
}
