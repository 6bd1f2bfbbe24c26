/*
 * Shared static array of six consecutive integer IDs, in ascending order.
 */
package app.jalrovik;

public abstract class StyleableAttrs {

    public static final int[] attrIds = {
            2130969903,
            2130969904,
            2130969905,
            2130969906,
            2130969907,
            2130969908};
}
