package animcompat;

import android.animation.ValueAnimator;

/** The platform animator behind an AnimatorProxy. */
public class ValueAnimatorCompat {
    public final ValueAnimator animator = new ValueAnimator();
}
