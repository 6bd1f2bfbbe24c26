package androidx.constraintlayout.core.motion;

/** Small shared helpers the compiler moved out of their callers. */
public final class a {

    private a() {
    }

    /** prefix + width + separator + height, e.g. "Wallpaper resolution: 1080 x 1920". */
    public static String j(int width, int height, String prefix, String separator) {
        return prefix + width + separator + height;
    }

    /** value + suffix, e.g. a like count shown as "13". */
    public static String k(int value, String suffix) {
        return value + suffix;
    }
}
