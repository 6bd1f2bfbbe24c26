package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

/** The theme store's ripple row: the same ripple, reached through RippleGestureListener mode 0. */
public class RippleView extends rounded.corners.roundcorner.Views.RippleView {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int gestureMode() {
        return 0;
    }
}
