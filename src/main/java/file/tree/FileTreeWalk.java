/*
 * Sequence that builds a new Kotlin file walk from the stored root on each iteration, applying the
 * stored walk direction, failure callback and depth limit every time.
 */
package file.tree;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class FileTreeWalk implements Sequence {

    public final File root;
    public final FileWalkDirection enterPredicate;
    public final Function2 failHandler;
    public final int maxDepth;

    public FileTreeWalk(File file, FileWalkDirection predicate, Function2 wr, int depth) {
        this.root = file;
        this.enterPredicate = predicate;
        this.failHandler = wr;
        this.maxDepth = depth;
    }

    @Override
    public Iterator iterator() {
        // Because a fresh walk is made per call, each iterator sees the file system as it is at
        // that moment.
        return FilesKt.walk(root, enterPredicate).onFail(failHandler).maxDepth(maxDepth).iterator();
    }
}
