/*
 * Abstract DecodeState subtype whose constructor only forwards its file to DecodeState.
 */
package file.tree;

import java.io.File;

public abstract class FileNode extends DecodeState {

    public FileNode(File key) {
        super(key);
    }
}
