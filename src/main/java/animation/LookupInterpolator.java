/*
 * Maps an animation fraction to an output value by linear interpolation between paired sample
 * points in xValues and yValues. Inputs at or below 0 give 0 and inputs at or above 1 give 1.
 */
package animation;

import android.view.animation.Interpolator;

public final class LookupInterpolator implements Interpolator {
   public float[] xValues;
   public float[] yValues;

   @Override
   public final float getInterpolation(float input) {
      if (input <= 0.0F) {
         return 0.0F;
      } else if (input >= 1.0F) {
         return 1.0F;
      } else {
         float[] xValues = this.xValues;
         int high = xValues.length - 1;

         // Binary search for the segment that contains the input
         int low;
         // Narrows until high is low plus one, so input lies between xValues[low] and
         // xValues[high]; xValues must be ascending.
         for(low = 0; high - low > 1; ) {
            int mid = (low + high) / 2;
            if (input < xValues[mid]) {
               high = mid;
            } else {
               low = mid;
            }
         }

         // A zero-width segment returns the left sample instead of dividing by zero.
         if (xValues[high] - xValues[low] == 0.0F) {
            return this.yValues[low];
         } else {
            float[] yValues = this.yValues;
            // Example: x {0, 0.5, 1}, y {0, 0.8, 1}, input 0.25 gives low 0, high 1, fraction 0.5,
            // result 0.4.
            return (yValues[high] - yValues[low]) * ((input - xValues[low]) / (xValues[high] - xValues[low])) + yValues[low];
         }
      }
   }
}
