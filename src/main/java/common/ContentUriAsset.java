package common;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A wallpaper asset read from a content URI; its crops run on the shared executor. */
public class ContentUriAsset {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public final Uri uri;

    public ContentUriAsset(Uri uri) {
        this.uri = uri;
    }
}
