package app.animation;

/**
 * The parallax renderer's kind of ActionHandler: kind 18, the native library found in an APK
 * (first: the open ZipFile, second: its ZipEntry), built by NativeLibLoader.findLibraryEntry.
 * ActionHandler serves many screens of other programs and stays out of the build until they exist.
 */
public final class ParallaxActionHandler {
    public final int kind;
    public Object first;
    public Object second;

    public ParallaxActionHandler(int kind) {
        this.kind = kind;
    }
}
