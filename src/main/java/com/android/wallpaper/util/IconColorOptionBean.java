package com.android.wallpaper.util;

import com.android.customization.model.color.ColorCustomOption;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour option of an icon pack, read from its own JSON file: id, the pinned colour sets
 * (icon_colors) and pre_method, how the sibling sets of each are made (0: none).
 */
public class IconColorOptionBean {
    private String id;
    @SerializedName("pre_method")
    private int preMethod;
    @SerializedName("icon_colors")
    private List<ColorCustomOption> iconColors = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getPre_method() {
        return preMethod;
    }

    public List<ColorCustomOption> getIcon_colors() {
        return iconColors;
    }
}
