package com.android.wallpaper.util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One tag (tab) of an icon pack: its name and the colour options listed under it. */
public class IconAdapterTagLite {
    private String name;
    @SerializedName("color_options")
    private List<IconColorOptionBeanLite> colorOptions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<IconColorOptionBeanLite> getColorOptions() {
        return colorOptions;
    }
}
