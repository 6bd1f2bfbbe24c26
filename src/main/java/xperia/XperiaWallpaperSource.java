package xperia;

/**
 * What an Xperia-style wallpaper shows: its background image (a path under external storage, or an
 * absolute path; empty for none) and the wave style ("2", "3", "5": how many waves cross the
 * screen).
 */
public final class XperiaWallpaperSource {

    public final String backgroundPath;
    public final String style;

    public XperiaWallpaperSource(String backgroundPath, String style) {
        this.backgroundPath = backgroundPath;
        this.style = style;
    }

    /** The number of waves the style names; a style that is not a number draws one wave. */
    public int waveCount() {
        try {
            return Math.max(1, Integer.parseInt(style));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
