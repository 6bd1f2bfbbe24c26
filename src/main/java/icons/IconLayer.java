package icons;

/**
 * One layer of an icon: its content scale against the icon size and its offset (fractions of the
 * size), the shape type it is drawn into and the effect it carries; flags and weight are set by the
 * caller before shaping.
 */
public final class IconLayer {
    public float scale;
    public final float left;
    public final float top;
    public final int type;
    public final int effect;
    public int flags;
    public float weight;

    public IconLayer(float scale, float left, float top, int type, int effect) {
        this.scale = scale;
        this.left = left;
        this.top = top;
        this.type = type;
        this.effect = effect;
    }
}
