/*
 * Creates empty ArrayLists for a pool to hand out.
 */
package pool;

import java.util.ArrayList;

public final class ListFactory implements Factory {
   @Override
   public final Object create() {
      return new ArrayList();
   }
}
