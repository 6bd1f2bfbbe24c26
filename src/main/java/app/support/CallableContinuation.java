package app.support;

import app.base.LoadState;
import app.continuation.Continuation;
import app.coroutine.CoroutineSingletons;
import app.function.Function2;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;
import app.util.ResultUtils;

import java.util.concurrent.Callable;

/** Suspend block that runs a {@link Callable} and discards its result. */
public final class CallableContinuation extends SuspendLambda implements Function2 {

    public final Callable callable;

    public CallableContinuation(Callable callable, Continuation continuation) {
        // Arity 2 matches the two-argument invoke below.
        super(2, continuation);
        this.callable = callable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallableContinuation(callable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh continuation and runs it synchronously. It returns
        // LoadState.instance whatever the callable returned.
        CallableContinuation create = (CallableContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        LoadState loadState = LoadState.instance;
        create.invokeSuspend(loadState);
        return loadState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object res = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is rethrown before the callable runs.
            ResultUtils.throwOnFailure(obj);
            this.callable.call();
            return LoadState.instance;
        } catch (Throwable th) {
            // Any throwable, checked or not, propagates unwrapped. rethrow never returns; its
            // return type only lets this throw compile.
            throw rethrow(th);
        }
    }

    /** Rethrows a checked exception from {@link Callable#call()} without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so it never fails and the original throwable is thrown.
        throw (T) th;
    }
}
