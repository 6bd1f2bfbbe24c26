package app.jalrovik;

import ha.n_2;
import hb.f_2;
import hb.g;
import hb.m;
import ka.c_2;

/**
 * Collects the upstream through a StateCollector that wraps the caller's collector.
 */
public final class TransformingFlow implements f_2 {
    public final m upstream;

    public TransformingFlow(m upstream) {
        this.upstream = upstream;
    }

    public Object collect(g collector, c_2 completion) {
        StateCollector stateCollector =
                new StateCollector(collector, 0);
        Object result = this.upstream.collect((g) stateCollector, completion);
        // The suspended marker passes through so the caller suspends; any other result becomes
        // n_2.a.
        return result == la.a.COROUTINE_SUSPENDED ? result : n_2.a;
    }
}
