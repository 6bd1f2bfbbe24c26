package task.callback;

import function.Action;

/**
 * Runs the callback; the second super argument is always true here.
 */
public final class CallbackTask extends BaseTask {

    public final Action callback;

    public CallbackTask(String action, Action cb) {
        super(action, true);
        this.callback = cb;

    }

    @Override
    public long execute() {
        callback.invoke();
        return -1L;
    }
}
