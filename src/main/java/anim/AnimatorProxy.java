package anim;

import animcompat.ValueAnimatorCompat;

/** Runs a float animation through its implementation (impl), which holds the animator. */
public class AnimatorProxy {
    public final ValueAnimatorCompat impl = new ValueAnimatorCompat();
}
