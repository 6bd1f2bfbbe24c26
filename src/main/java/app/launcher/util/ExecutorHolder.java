/*
 * Holds one process-wide single-thread executor, so submitted tasks run one at a time, in
 * submission order.
 */
package app.launcher.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
