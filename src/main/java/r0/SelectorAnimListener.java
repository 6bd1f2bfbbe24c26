package r0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/**
 * End of the image selector's folder-list slide: kind 0 (sliding out) hides the overlay behind the
 * list; kind 1 (sliding in) leaves it shown.
 */
public final class SelectorAnimListener extends AnimatorListenerAdapter {
    public final ImageSelectorActivity activity;
    public final int kind;

    public SelectorAnimListener(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0 && activity.folderOverlay != null) {
            activity.folderOverlay.setVisibility(View.GONE);
        }
    }
}
