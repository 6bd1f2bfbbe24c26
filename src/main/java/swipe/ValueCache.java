/*
 * A public static HashMap that starts empty with initial capacity 0.
 */
package swipe;

import java.util.HashMap;

public abstract class ValueCache {
   public static final HashMap cache = new HashMap(0);
}
