package app.select.handlers;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved wallpaper thumbnails (kind 2): the most recently written first.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
