/*
 * Task that runs its stored callback each time execute is called and then returns -1, passing its
 * action name and true to BaseTask.
 */
package task.callback;

import kotlin.jvm.functions.Function0;

public final class CallbackTask extends BaseTask {

    public final Function0 callback;

    public CallbackTask(String action, Function0 cb) {
        super(action, true);
        this.callback = cb;

    }

    @Override
    public long execute() {
        callback.invoke();
        return -1L;
    }
}
