package app.concurrent;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor: 5 core threads. Extra threads, up to 50, start only once the 300-slot queue is
 * full and stop after 5 idle seconds. Beyond that, the oldest queued task is dropped.
 */
public abstract class ThreadPool {

    /**
     * Ограниченная очередь задач.
     * <p/>
     * Мы устанавливаем размер очереди в 300 элементов.
     */
    private static final BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(3 * 100);

    /**
     * Фабрика, задающая потокам пула имена.
     */
    private final static ThreadFactory factory = new PoolThreadFactory();

    /**
     * @see ArrayBlockingQueue
     * @see OldestTaskRejectionHandler
     */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(5, 50, 5, TimeUnit.SECONDS, workQueue, factory, new OldestTaskRejectionHandler());

}
