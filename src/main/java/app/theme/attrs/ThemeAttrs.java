/*
 * Holds a shared static array of three attribute resource ids.
 */
package app.theme.attrs;

public abstract class ThemeAttrs {
    // Attribute resource ids.
    public static final int[] attrIds = new int[]{2130969611, 2130969752, 2130969973};
}
