/*
 * A static array of three attribute resource ids, kept in fixed order.
 */
package swipe;

public abstract class StyleableIds {
   public static final int[] ids = new int[]{2130968972, 2130969490, 2130969851};
}
