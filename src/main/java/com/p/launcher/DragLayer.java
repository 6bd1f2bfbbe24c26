package com.p.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher's root layer: the live wallpaper, the workspace and the apps view are stacked in it.
 * Hidden while another screen (the hidden apps) is shown over the launcher.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
