/*
 * Wraps a Runnable as a one-argument Kotlin suspend lambda. Each invoke creates a fresh instance
 * bound to the given Continuation and runs the job synchronously inside invokeSuspend, without
 * suspending.
 */
package app.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Suspend block that runs the wrapped job. */
public final class RunnableContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final Runnable job;

    public RunnableContinuation(Runnable task,
            Continuation continuation) {
        super(1, continuation);
        this.job = task;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RunnableContinuation(this.job, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        RunnableContinuation runnableContinuationCreate = (RunnableContinuation) create((Continuation) obj);
        Unit loadState = Unit.INSTANCE;
        runnableContinuationCreate.invokeSuspend(loadState);
        // Returns null whatever the job did; an exception thrown by run reaches invoke's caller.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result; invoke passes Unit, so the job runs.
        ResultKt.throwOnFailure(obj);
        this.job.run();
        return null;
    }
}
