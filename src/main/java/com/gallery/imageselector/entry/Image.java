package com.gallery.imageselector.entry;

import android.net.Uri;

/** One picture of the image selector: its content uri, or its file path when it has none. */
public class Image {
    public String path;
    public Uri uri;
}
