package icons;

/** Icon shape kinds: the index of a shape in IconShapes' list (pref "pref_icon_shape_type"). */
public final class ShapeType {
    public static final int PRIMARY = 0;
    public static final int ALTERNATE = 1;

    private ShapeType() {
    }
}
