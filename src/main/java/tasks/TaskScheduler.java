package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import app.animation.MainTaskRunnable;

/**
 * Runs queued tasks on its backend's thread pool: each worker (MainTaskRunnable 13) takes tasks
 * with awaitNextTask under this monitor until none is left; a task that throws hands the loop to a
 * fresh worker before the error goes on.
 */
public final class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    public final Backend backend;
    private final ArrayDeque<Task> ready = new ArrayDeque<>();
    private boolean workerRunning;

    public TaskScheduler(ThreadPoolExecutor executor) {
        this.backend = new Backend(executor);
    }

    /** Queues task and starts a worker when none is running. */
    public synchronized void schedule(Task task) {
        ready.add(task);
        if (!workerRunning) {
            workerRunning = true;
            ((ThreadPoolExecutor) backend.target).execute(new MainTaskRunnable(this, 13));
        }
    }

    /** The next task, or null (the worker then ends); the caller holds this monitor. */
    public Task awaitNextTask() {
        Task next = ready.poll();
        if (next == null) {
            workerRunning = false;
        }
        return next;
    }

    public static void runTask(TaskScheduler scheduler, Task task) {
        task.body.run();
    }

    public static final class Backend {
        public final Object target;

        Backend(Object target) {
            this.target = target;
        }
    }

    /** A named group of tasks of one scheduler. */
    public static final class TaskGroup {
        public final TaskScheduler scheduler;
        public final String name;

        public TaskGroup(TaskScheduler scheduler, String name) {
            this.scheduler = scheduler;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final class Task {
        public final TaskGroup group;
        public final Runnable body;

        public Task(TaskGroup group, Runnable body) {
            this.group = group;
            this.body = body;
        }
    }
}
