package app.theme.model;

import java.io.Serializable;

/** One theme of the store or of the installed ones, with its download and like state. */
public class ThemeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String themeId;
    public String name;
    public String label;
    public String packageName;
    /** A theme shipped as a file (downloaded into the themes folder) rather than an app. */
    public boolean isFileTheme;
    public String fileName;
    public String downloadUrl;
    /** Where the download is written. */
    public String outputPath;
    /** Local preview image. */
    public String path;
    public int likeCount;
    public int apkLikeCount;
    /** How often the store's theme was downloaded (sorts the latest list by popularity). */
    public int downloadCount;
    /** The store's release date, yyyy-MM-dd (sorts the latest list by date). */
    public String date;
    /** The store's category of the theme. */
    public String category;
    /** The store's tags of the theme (the new-themes filter matches them). */
    public java.util.ArrayList<String> tags = new java.util.ArrayList<>();
    public boolean isLiked;
    public boolean isPrime;
    /** Set while an apply is in progress, so a second tap does not apply again. */
    public boolean isApplying;
}
