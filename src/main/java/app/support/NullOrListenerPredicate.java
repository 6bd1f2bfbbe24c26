/*
 * Used by TimeChangeRegistry.register with removeIf before a new WeakReference is added. The list
 * sheds entries whose listener was collected, and also any earlier entry for the same listener, so
 * each listener keeps a single entry.
 */
package app.support;

import java.lang.ref.WeakReference;

/** Matches registry entries that were cleared or whose referent is the given listener. */
@SuppressWarnings("PMD.ShortMethodName")
public final class NullOrListenerPredicate implements java.util.function.Predicate {

    public final TimeChangeListener listener;

    public NullOrListenerPredicate(TimeChangeListener timeChangeListener) {
        this.listener = timeChangeListener;
    }

    @Override
    public final java.util.function.Predicate and(java.util.function.Predicate predicate) {
        return java.util.function.Predicate.super.and(predicate);
    }

    @Override
    public final java.util.function.Predicate negate() {
        return java.util.function.Predicate.super.negate();
    }

    @Override
    public final java.util.function.Predicate or(java.util.function.Predicate predicate) {
        return java.util.function.Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        TimeChangeListener timeChangeListener = (TimeChangeListener) ((WeakReference) obj).get();
        // Identity comparison, so a distinct but equal listener is kept; e.g. entries [A, cleared,
        // B] tested with A leave [B].
        return timeChangeListener == null || timeChangeListener == this.listener;
    }
}
