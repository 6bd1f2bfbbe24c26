package app.startup;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazy holder's value on first use; kind tells which holder. Kind 1 is
 * app.support.LazyHolder's, whose value nothing in the tree reads, so it is a plain object.
 */
public final class Initializer implements Function0<Object> {

    public final int kind;

    public Initializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Object();
    }
}
