package app.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.Callable;

/** Suspend block that runs a {@link Callable} and discards its result. */
public final class CallableContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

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
        // Unit whatever the callable returned.
        CallableContinuation create = (CallableContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit loadState = Unit.INSTANCE;
        create.invokeSuspend(loadState);
        return loadState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object res = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is rethrown before the callable runs.
            ResultKt.throwOnFailure(obj);
            this.callable.call();
            return Unit.INSTANCE;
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
