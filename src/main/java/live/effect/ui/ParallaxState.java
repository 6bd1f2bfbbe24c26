package live.effect.ui;

/**
 * One motion arrow of a picture-motion photo, from (left, top) to (right, bottom); active marks a
 * fixed point at (left, top) instead.
 */
public final class ParallaxState {

    public boolean active;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public ParallaxState() {
    }

    public ParallaxState(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
