package wallpapertheme;

/** A wallpaper theme of the colour section; options are told apart by title. */
public class WallpaperThemeInfo {
    public String title;
}
