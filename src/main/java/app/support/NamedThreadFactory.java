package app.support;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names each thread {@code "L-Pools-N"} (N is an
 * auto-incrementing counter) so pool threads are identifiable in thread dumps.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger();

    /** Allocates a new named thread for {@code runnable}. */
    @Override
    public final Thread newThread(Runnable runnable) {
        // The counter belongs to this factory, starting at 0: "L-Pools-0", "L-Pools-1", and so on.
        Thread thread = new Thread(runnable, "L-Pools-" + threadCounter.getAndIncrement());
        return thread;
    }
}
