package app.jalrovik;

/**
 * Continuation that resumes StateCollector.emit.
 */
public final class EmitContinuation extends ma.c_2 {

    public Object result;
    public int resultLabel;
    public final StateCollector owner;

    public EmitContinuation(StateCollector owner, ka.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the result and sets the sign bit of resultLabel, then re-enters emit with a null
        // value.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, (ka.c_2) this);
    }
}
