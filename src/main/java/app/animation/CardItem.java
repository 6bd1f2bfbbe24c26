package app.animation;

/**
 * One row of the card manager list, keyed by id.
 */
public final class CardItem {
    /**
     * Card ID
     */
    public String id;
    public String label;
    /**
     * Whether the item is visible or not
     */
    public boolean visible;
}
