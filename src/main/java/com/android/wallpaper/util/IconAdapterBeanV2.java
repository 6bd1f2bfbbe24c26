package com.android.wallpaper.util;

import java.util.ArrayList;
import java.util.List;

/** An icon pack as described in its icon_pack.json: its version (folder) and its tags (tabs). */
public class IconAdapterBeanV2 {
    private int version;
    private List<IconAdapterTagLite> tags = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public List<IconAdapterTagLite> getTags() {
        return tags;
    }
}
