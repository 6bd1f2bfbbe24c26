package app.support;

import app.base.LoadState;
import app.continuation.Continuation;
import app.coroutine.CoroutineSingletons;
import app.function.Function1;
import app.suspend.SuspendLambda;
import app.util.ResultUtils;

/** Suspend block that runs the wrapped job. */
public final class RunnableContinuation extends SuspendLambda implements Function1 {

    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.b job;

    public RunnableContinuation(com.google.android.datatransport.runtime.scheduling.jobscheduling.b task,
            Continuation continuation) {
        // Arity 1 matches the one-argument invoke below.
        super(1, continuation);
        this.job = task;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RunnableContinuation(this.job, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh continuation and runs the job synchronously. invoke always
        // returns null.
        RunnableContinuation runnableContinuationCreate = (RunnableContinuation) create((Continuation) obj);
        LoadState loadState = LoadState.instance;
        runnableContinuationCreate.invokeSuspend(loadState);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the job runs. Exceptions from run() propagate
        // unchanged.
        ResultUtils.throwOnFailure(obj);
        this.job.run();
        return null;
    }
}
