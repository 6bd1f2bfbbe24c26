package app.coroutine;

import app.result.ResultUtils;
import app.suspend.Completion;
import app.tasks.RestrictedTask;

/**
 * Passes the result through after ResultUtils.throwOnFailure has checked it.
 */
public final class SuspendTask extends RestrictedTask {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public SuspendTask(Completion completion) {
        super(completion);
    }
}
