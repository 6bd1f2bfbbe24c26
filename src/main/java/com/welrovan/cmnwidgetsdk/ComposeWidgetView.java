package com.welrovan.cmnwidgetsdk;

import android.content.Context;
import android.media.session.MediaController;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A composed home-screen widget. A media widget holds the controller of the session it plays
 * through (null while there is none).
 */
public class ComposeWidgetView extends FrameLayout {

    public MediaController mediaController;

    public ComposeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
