/*
 * Holds one shared integer constant, ZERO, whose value is 0.
 */
package timing;

public final class NumberUtils {
   public static final int ZERO = 0;
}
