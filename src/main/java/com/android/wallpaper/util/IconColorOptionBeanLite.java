package com.android.wallpaper.util;

/** A colour option as a pack lists it: only its id, the name of its own JSON file. */
public class IconColorOptionBeanLite {
    private String id;

    public String getId() {
        return id;
    }
}
