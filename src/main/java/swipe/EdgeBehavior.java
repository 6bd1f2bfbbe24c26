/*
 * Base for swipe rules tied to one edge of a target view. Subclasses start reset and dismiss
 * animations on an OverScroller, clamp a position into range, and decide when to dismiss.
 */
package swipe;

import android.view.View;
import android.widget.OverScroller;

public abstract class EdgeBehavior {
   public final int edge;
   public final View target;
   /**
    * One instance is overwritten by each clampScroll call, so callers must read it before the next
    * call.
    */
   public final ScrollState state;

   public EdgeBehavior(int edge, View target) {
      this.edge = edge;
      this.target = target;
      this.state = new ScrollState();
   }

   public abstract void startResetScroll(OverScroller scroller, int offset, int duration);

   public abstract void startDismissScroll(OverScroller scroller, int offset, int duration);

   public abstract ScrollState clampScroll(int position, int velocity);

   public abstract boolean shouldDismiss(float offset, int containerWidth);
}
