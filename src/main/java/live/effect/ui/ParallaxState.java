package live.effect.ui;

/**
 * Four edges plus a flag; active is only ever false until set.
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
