/*
 * Flow that collects its MutableStateFlow upstream through a StateCollector built around the
 * downstream collector with mode 0, so values reach the caller by way of that wrapper.
 */
package app.jalrovik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransformingFlow implements Flow {
    public final MutableStateFlow upstream;

    public TransformingFlow(MutableStateFlow upstream) {
        this.upstream = upstream;
    }

    public Object collect(FlowCollector collector, Continuation completion) {
        StateCollector stateCollector =
                new StateCollector(collector, 0);
        // Collecting a state flow does not finish normally, so in practice this call suspends or
        // ends with an exception.
        Object result = this.upstream.collect((FlowCollector) stateCollector, completion);
        // The suspended marker passes through so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
