package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Задаёт каждому потоку пула отдельное имя с порядковым номером.
 */
public final class PoolThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        // Numbers start at 0 and grow per factory instance. getAndIncrement keeps them unique
        // across threads.
        Thread th = new Thread(r,  "myThreadPool thread:" + threadCount.getAndIncrement());
        return th;
    }
}
