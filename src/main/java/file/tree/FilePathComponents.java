/*
 * Value pair of a root file and its path segments, with equality, hashing and text form all built
 * from both fields.
 */
package file.tree;

import java.io.File;
import java.util.List;

public final class FilePathComponents {

    public final File root;
    /**
     * Typed as Object though the constructor stores a List, so equals and hashCode defer to that
     * list's own element-wise equality.
     */
    public final Object segments;

    public FilePathComponents(File file, List list) {
        this.root = file;
        this.segments = list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilePathComponents)) return false;
        FilePathComponents o = (FilePathComponents) other;
        if (!root.equals(o.root)) return false;
        if (!segments.equals(o.segments)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * root hash + segments hash; both fields must be non-null or hashing and
        // equals throw.
        int f = root.hashCode() * 31;
        return segments.hashCode() + f;
    }

    @Override
    public String toString() {
        return "FilePathComponents(root=" + root + ", segments=" + segments + ")";
    }
}
