/*
 * Used by TimeChangeRegistry.unregister with removeIf to drop every WeakReference entry whose
 * referent is the stored listener; the and, negate and or overrides just delegate to the interface
 * defaults.
 */
package app.support;

import java.lang.ref.WeakReference;

/** Matches registry entries whose referent is the given listener. */
@SuppressWarnings("PMD.ShortMethodName")
public final class ListenerMatchPredicate implements java.util.function.Predicate {

    public final TimeChangeListener listener;

    public ListenerMatchPredicate(TimeChangeListener timeChangeListener) {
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
        // Compares by identity, not equals. A cleared reference yields null, so it matches only
        // when the stored listener is null; a non-WeakReference element throws ClassCastException.
        return ((TimeChangeListener) ((WeakReference) obj).get()) == this.listener;
    }
}
