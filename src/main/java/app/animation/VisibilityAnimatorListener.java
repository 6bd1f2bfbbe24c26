/*
 * Sets the final visibility and alpha of a RecyclerView when a show or hide animation ends.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
        public final boolean visible;
        public final RecyclerView view;

        public VisibilityAnimatorListener(RecyclerView view, boolean isVisible) {
            super();
            this.visible = isVisible;
            this.view = view;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Hiding leaves the view GONE with alpha 0, so it takes no layout space. Showing only
            // forces alpha to 1 and does not change visibility.
            if (!visible) {
                view.setVisibility(View.GONE);
                view.setAlpha(0.0f);
            } else {
                view.setAlpha(1.0f);
            }
        }
    }
