/*
 * Holds four fixed groups of attribute resource ids. The array references are final, but any
 * caller can overwrite an element, and every other reader of the same array would then see that
 * change.
 */
package app.theme2;

/**
 * Theme-related attribute resource IDs
 */
public abstract class AttrIds {
    public static final int[] iconAttrs = new int[]{
            2130968660, 2130968661,
            2130969178, 2130969262,
            2130969315};
    public static final int[] shadowAttrs = new int[]{
            2130969052,
            2130969053, 2130969682,
            2130970168};
    public static final int[] rippleAttrs = new int[]{16842901,
            16843087, 2130969779,
            2130969780, 2130969781,
            2130969782, 2130969783,
            2130969784, 2130969785,
            2130969786, 2130969787,
            2130969788, 2130969789,
            2130969790, 2130969791};
    public static final int[] curveAttrs = new int[]{
            2130969819, 2130969830,
            2130969863, 2130969864,
            2130969865,
            2130969866,
            2130969868, 2130969869,
            2130969870, 2130969872,
            2130969874, 2130969875,
            2130969876};
}
