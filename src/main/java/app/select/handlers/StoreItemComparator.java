package app.select.handlers;

import java.util.Comparator;

import app.theme.model.ThemeInfo;

/**
 * The theme-store kind of ItemComparator (its last branch): themes by likes, most first.
 * ItemComparator serves other lists too and stays out of the build until they exist.
 */
public final class StoreItemComparator implements Comparator {

    public final int type;

    public StoreItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts themes by likeCount, descending.
        return ((ThemeInfo) obj2).likeCount - ((ThemeInfo) obj).likeCount;
    }
}
