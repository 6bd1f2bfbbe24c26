/*
 * Wraps an embedding rule so the window extensions can test it as a predicate, sending each test
 * to the EmbeddingAdapter matcher for that rule's type.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import androidx.window.extensions.core.util.function.Predicate;

/** Adapts an embedding rule to the extensions predicate; {@code a} selects the kind of rule. */
public final class a implements Predicate {
    public final int a;
    public final EmbeddingRule b;

    public a(EmbeddingRule rule, int kind) {
        this.a = kind;
        this.b = rule;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // 0 tests a SplitPlaceholderRule against an Activity, 1 tests a SplitPairRule against a
        // Pair, and any other value tests an ActivityRule against an Intent. A mismatched rule or
        // argument throws ClassCastException.
        switch (a) {
            case 0:
                return EmbeddingAdapter.d((SplitPlaceholderRule) b, (Activity) obj);
            case 1:
                return EmbeddingAdapter.a((SplitPairRule) b, (Pair) obj);
            default:
                ActivityRule activityRule = (ActivityRule) b;
                return EmbeddingAdapter.c(activityRule, (Intent) obj);
        }
    }
}
