package wallpaper;

/**
 * An item ordered by its key (a null key first).
 */
public class KeyedItem {
    public Comparable key;
}
