/*
 * A Kotlin continuation with no suspension logic of its own: invokeSuspend rethrows the exception
 * in a failed result and otherwise returns the result unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendTask extends RestrictedContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendTask(Continuation completion) {
        super(completion);
    }
}
