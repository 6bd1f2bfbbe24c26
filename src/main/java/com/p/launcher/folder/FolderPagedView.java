package com.p.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.animation.ViewClickListener;

/**
 * An open folder's pages of icons, one shown at a time; a tap beside the icons (ViewClickListener
 * kind 9) moves to the next page (after the last, back to the first).
 */
public class FolderPagedView extends FrameLayout {

    public int currentPage;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickListener(this, 9));
    }

    public static void handleClick(FolderPagedView view) {
        int count = view.getChildCount();
        if (count == 0) {
            return;
        }
        view.currentPage = (view.currentPage + 1) % count;
        for (int i = 0; i < count; i++) {
            view.getChildAt(i).setVisibility(i == view.currentPage ? VISIBLE : GONE);
        }
    }
}
