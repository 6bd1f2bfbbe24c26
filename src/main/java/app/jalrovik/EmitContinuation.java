/*
 * Continuation for StateCollector.emit: when resumed it stores the result, marks resultLabel and
 * calls emit again with itself.
 */
package app.jalrovik;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int resultLabel;
    public final StateCollector owner;

    public EmitContinuation(StateCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Following Kotlin's suspend-function convention, the top bit marks the call as resuming
        // this frame rather than a fresh call.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, (kotlin.coroutines.Continuation) this);
    }
}
