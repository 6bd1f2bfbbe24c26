/*
 * File-system exception whose file, other file and reason text go unchanged to
 * FileSystemException.
 */
package file.tree;

import java.io.File;

public final class TempDirectory extends kotlin.io.FileSystemException {

    public TempDirectory(File key, File state, String action) {
        super(key, state, action);
    }

}
