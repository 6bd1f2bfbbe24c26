package app.support;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Bounded {@link ThreadPoolExecutor} for best-effort background work; when the
 * queue is full the oldest queued task is dropped.
 */
public abstract class ExecutorHolder {

    public static final ThreadPoolExecutor executor;

    static {
        // 5 core threads. Extra threads, up to 50, start only once the 300-slot queue is full, and
        // idle extras exit after 5 s. Past that, the oldest queued task is discarded.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                5,
                50,
                5L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(300),
                new NamedThreadFactory(),
                new DiscardOldestHandler());
        executor = threadPoolExecutor;
    }

    public static void execute(final Runnable runnable) {
        // Returns at once. A queued task may later be dropped without notice.
        executor.execute(runnable);
    }
}
