package app.recommend;

import section.WallpaperInfoHolder;

/** The recommended-wallpaper list of a wallpaper recommendation section (infoHolder). */
public class RecommendHolder {

    public WallpaperInfoHolder infoHolder;
}
