package animlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallerio.compat.views.BottomTabView;

/**
 * Animator listener whose kind says what target is. Kind 2: a BottomTabView's tab switch; once it
 * ends the view holds no running animator.
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public MultiAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            BottomTabView tabs = (BottomTabView) target;
            if (tabs.currentAnimator == animation) {
                tabs.currentAnimator = null;
            }
        }
    }
}
