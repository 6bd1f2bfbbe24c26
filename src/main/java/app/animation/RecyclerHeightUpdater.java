/*
 * Drives a RecyclerView's height from an integer ValueAnimator and fades the view in step with it.
 * The view is fully opaque at targetHeight and transparent at zero.
 */
package app.animation;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
        public final RecyclerView recyclerView;
        public final int targetHeight;

        public RecyclerHeightUpdater(RecyclerView recyclerView, int targetHeight) {
            this.recyclerView = recyclerView;
            this.targetHeight = targetHeight;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            final int animatedValue = (Integer) animation.getAnimatedValue();
            recyclerView.getLayoutParams().height = animatedValue;
            // Alpha is the current height divided by targetHeight, so at 150 of a 300-pixel target
            // the view is half transparent.
            recyclerView.setAlpha((float) animatedValue / targetHeight);
            // Changing the layout params height has no visible effect until requestLayout starts a
            // new measure pass.
            recyclerView.requestLayout();
        }
    }
