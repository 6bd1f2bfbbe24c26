/*
 * DecodeState that hands out its root file from the first nextFile call and null from every later
 * one.
 */
package file.tree;

import java.io.File;

public final class SingleVisitFileNode extends DecodeState {

    public boolean consumed;

    public SingleVisitFileNode(File key) {
        super(key);
    }

    @Override
    public File nextFile() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return root;
    }
}
