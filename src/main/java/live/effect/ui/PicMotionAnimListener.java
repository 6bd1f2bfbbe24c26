/*
 * Animator listener that, when the animation ends, copies its fixed flag into the activity's
 * panelShown field.
 */
package live.effect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liveeffectlib.picmotion.PicMotionActivity;

public final class PicMotionAnimListener extends AnimatorListenerAdapter {

    public final boolean enabled;
    public final PicMotionActivity activity;

    public PicMotionAnimListener(PicMotionActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set only at the end, so panelShown keeps its old value while the animation runs; a
        // cancelled animation also reaches onAnimationEnd.
        activity.panelShown = enabled;
    }
}
