package app.animation;

/**
 * The live-effect engine's kind of ActionDispatcher: kind 4, holding the water drop's picture (a
 * Bitmap) as its target for WaterDropRenderer. ActionDispatcher serves many screens of other
 * programs and stays out of the build until they exist.
 */
public final class LiveActionDispatcher {
    public final int kind;
    public Object target;

    public LiveActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
