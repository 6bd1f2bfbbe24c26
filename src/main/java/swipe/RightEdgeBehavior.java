/*
 * Mirror of the left-edge rules, for positions from 0 up to the target width. Reset scrolls back
 * to 0 and dismiss runs on to the full width. clampScroll writes into the shared state.
 */
package swipe;

import android.view.View;
import android.widget.OverScroller;

public final class RightEdgeBehavior extends EdgeBehavior {

   public RightEdgeBehavior(int edge, View target) {
      super(edge, target);
   }

   @Override
   public final void startResetScroll(OverScroller scroller, int offset, int duration) {
      // Scrolls from |offset| back to 0, e.g. offset 120 runs x from 120 to 0.
      scroller.startScroll(Math.abs(offset), 0, -Math.abs(offset), 0, duration);
   }

   @Override
   public final void startDismissScroll(OverScroller scroller, int offset, int duration) {
      // Runs from |offset| to the full width; for example, width 300 and offset 120 scroll 180
      // more.
      scroller.startScroll(Math.abs(offset), 0, this.target.getWidth() - Math.abs(offset), 0, duration);
   }

   @Override
   public final ScrollState clampScroll(int position, int velocity) {
      ScrollState state = this.state;
      state.position = position;
      state.velocity = velocity;
      state.atEdge = false;
      // atEdge uses the raw position, so -20 clamps to 0 with atEdge still false.
      if (position == 0) {
         state.atEdge = true;
      }

      if (state.position < 0) {
         state.position = 0;
      }

      // Positions beyond the width stop at it; for example, 350 with width 300 becomes 300.
      if (state.position > this.target.getWidth()) {
         state.position = this.target.getWidth();
      }

      return state;
   }

   @Override
   public final boolean shouldDismiss(float offset, int containerWidth) {
      boolean dismiss;
      // Dismisses when offset falls below the container width minus the target width; for example,
      // container 1080 and width 300 dismiss below 780.
      if (offset < (float)(containerWidth - this.target.getWidth())) {
         dismiss = true;
      } else {
         dismiss = false;
      }

      return dismiss;
   }
}
