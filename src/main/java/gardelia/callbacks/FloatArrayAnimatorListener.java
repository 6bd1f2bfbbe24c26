/*
 * Animation update listener that stores each animated float in slot index of a progress button's
 * animatedValues array and posts a redraw, so several animators can share one button by index.
 */
package gardelia.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;

public final class FloatArrayAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 casts the view to the DownloadProgressButton imported here and any other value casts it to
     * the other class of that name, so the view has to match the mode.
     */
    public final int mode;
    public final View view;
    public final int index;

    public FloatArrayAnimatorListener(View view, int index, int mode) {
        this.mode = mode;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0: {
                DownloadProgressButton downloadProgressButton = (DownloadProgressButton) this.view;
                // The animated value is cast to Float, so the animator must be built with ofFloat;
                // an int animator would throw here.
                downloadProgressButton.animatedValues[index] = (float) animation.getAnimatedValue();
                downloadProgressButton.postInvalidate();
                break;
            }
            default: {
                com.liveeffectlib.views.DownloadProgressButton downloadProgressButton = (com.liveeffectlib.views.DownloadProgressButton) this.view;
                downloadProgressButton.animatedValues[index] = (float) animation.getAnimatedValue();
                downloadProgressButton.postInvalidate();
                break;
            }
        }
    }
}
