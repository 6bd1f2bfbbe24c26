package fab;

import android.animation.TimeInterpolator;
import android.view.animation.OvershootInterpolator;

import anim.AnimatorProxy;

/**
 * The open animation of a floating menu: its button turns from fromValue to toValue degrees
 * (closing runs back) through the proxy's animator.
 */
public class FloatingMenuState {
    public final AnimatorProxy animatorProxy = new AnimatorProxy();
    public float fromValue = 0f;
    public float toValue = 135f;
    public TimeInterpolator interpolator = new OvershootInterpolator();
}
