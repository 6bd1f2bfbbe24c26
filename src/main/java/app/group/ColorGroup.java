package app.group;

/** One step of a hue table: from this hue on, a colour's hue is turned by rotation degrees. */
public final class ColorGroup {

    public final int hue;
    public final int rotation;

    public ColorGroup(int hue, int rotation) {
        this.hue = hue;
        this.rotation = rotation;
    }
}
