/*
 * Mutable result of clampScroll, reused by each edge behavior instance.
 */
package swipe;

public final class ScrollState {
   public boolean atEdge;
   public int position;
   public int velocity;
}
