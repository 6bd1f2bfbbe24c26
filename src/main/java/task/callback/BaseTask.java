package task.callback;

/**
 * A named unit of work; execute returns the delay in ns before it runs again, or -1 for once.
 */
public abstract class BaseTask {
    public final String name;
    public final boolean cancelable;

    public BaseTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
