package com.android.wallpaper.model;

import android.content.Context;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallpaper that is a still image. Its attribution is one line, the image wallpaper's title.
 */
public class ImageWallpaperInfo {

    /** The attribution lines stored with the wallpaper (at most three are kept). */
    public List<String> b(Context context) {
        List<String> attributions = new ArrayList<>();
        attributions.add(context.getString(R.string.image_wallpaper_title));
        return attributions;
    }
}
