/*
 * Animation update listener that writes each animated float into one slot of a progress button's
 * extraAnimatedValues array and asks for a redraw, so several animators can drive one button by
 * each using its own index.
 */
package gardelia.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;

public final class ArrayValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 casts the view to the DownloadProgressButton imported here and any other value casts it to
     * the other class of that name, so the view must match the mode or the cast throws.
     */
    public final int mode;
    public final View view;
    public final int index;

    public ArrayValueAnimatorListener(View view, int index, int mode) {
        this.mode = mode;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                final DownloadProgressButton downloadProgressButton = (DownloadProgressButton) this.view;
                // postInvalidate can be called from any thread, unlike invalidate.
                downloadProgressButton.extraAnimatedValues[index] = (float) valueAnimator.getAnimatedValue();
                downloadProgressButton.postInvalidate();
                break;
            }
            default: {
                final com.liveeffectlib.views.DownloadProgressButton downloadProgressButton = (com.liveeffectlib.views.DownloadProgressButton) this.view;
                downloadProgressButton.extraAnimatedValues[index] = (float) valueAnimator.getAnimatedValue();
                downloadProgressButton.postInvalidate();
                break;
            }
        }
    }
}
