package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The launcher guide's "set as default" hint: slideView is moved sideways by its animation
 * (ProgressAnimatorListener, default kind), and animatorSet is restarted while repeatCount is
 * above zero (MainTaskRunnable 12 counts it down).
 */
public class GuideSetDefaultView extends FrameLayout {
    public final View slideView;
    public AnimatorSet animatorSet;
    public int repeatCount;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideView = new View(context);
        addView(slideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
