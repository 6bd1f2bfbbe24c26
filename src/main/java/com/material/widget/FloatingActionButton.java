package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round action button of the floating menu; its label view is kept in tag R.id.fab_label. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the button for its current pressed/enabled state; in an open menu it is shown. */
    public void refreshState() {
        if (getParent() instanceof FloatingActionMenu && ((FloatingActionMenu) getParent()).opened) {
            setVisibility(VISIBLE);
        }
        refreshDrawableState();
        invalidate();
    }
}
