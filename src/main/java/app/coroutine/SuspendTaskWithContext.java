/*
 * A Kotlin continuation bound to the coroutine context passed in; invokeSuspend rethrows the
 * exception of a failed result and returns a successful result as it came.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendTaskWithContext extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendTaskWithContext(Continuation completion,
                                  CoroutineContext context) {
        super(completion, context);
    }
}
