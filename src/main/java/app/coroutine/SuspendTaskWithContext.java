package app.coroutine;

import app.result.ResultUtils;
import app.suspend.Completion;
import app.suspend.TaskContext;
import app.tasks.ContextTask;

/**
 * Like SuspendTask, but built with a TaskContext for ContextTask.
 */
public final class SuspendTaskWithContext extends ContextTask {

    @Override
    public final Object invokeSuspend(Object result) {
        // Passes the result through after ResultUtils.throwOnFailure.
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public SuspendTaskWithContext(Completion completion,
                                  TaskContext context) {
        super(completion, context);
    }
}
