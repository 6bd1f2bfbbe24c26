/*
 * Empties a List before it goes back into the pool.
 */
package pool;

import java.util.List;

public final class ListClearer implements Resetter {
   @Override
   public final void reset(Object list) {
      ((List)list).clear();
   }
}
