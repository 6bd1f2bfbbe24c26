package l3;

/**
 * An item with a rank; ranked lists put the highest rank first.
 */
public interface RankedItem {
    int getRank();
}
