package file.tree;

import java.io.File;

/**
 * Walk state of one directory level: root is where it stands, nextFile gives the next entry to
 * visit, or null once the level is done.
 */
public abstract class DecodeState {

    public final File root;

    public DecodeState(File root) {
        this.root = root;
    }

    public abstract File nextFile();
}
