package file.tree;

import java.io.File;
import java.util.Iterator;

import app.wallpaper.WallpaperRenderer;

import sequence.FileTreeWalkIterator;
import sequence.LazySequence;

/**
 * Holds the settings for a walk; the walk happens only when iterated.
 */
public final class FileTreeWalk implements LazySequence {

    public final File root;
    public final WalkOption enterPredicate;
    public final WallpaperRenderer failHandler;
    public final int maxDepth;

    public FileTreeWalk(File file, WalkOption predicate, WallpaperRenderer wr, int depth) {
        this.root = file;
        this.enterPredicate = predicate;
        this.failHandler = wr;
        this.maxDepth = depth;
    }

    @Override
    public Iterator iterator() {
        return new FileTreeWalkIterator(this);
    }
}
