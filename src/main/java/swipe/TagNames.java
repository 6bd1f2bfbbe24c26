/*
 * A static sparse array that maps key 0 to the name "_all".
 */
package swipe;

import android.util.SparseArray;

public abstract class TagNames {
   public static final SparseArray names = new SparseArray(1);

   static {
      names.put(0, "_all");
   }
}
