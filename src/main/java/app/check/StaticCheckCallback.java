package app.check;

/** The one check callback shared by every check of type 5 (app.callbacks.CallbackAdapter). */
public final class StaticCheckCallback implements CheckCallback {

    public static final StaticCheckCallback INSTANCE = new StaticCheckCallback();

    private StaticCheckCallback() {
    }
}
