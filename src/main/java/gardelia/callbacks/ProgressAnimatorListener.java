/*
 * Animation update listener for three kinds of view, chosen by type: 0 moves a
 * DownloadProgressButton's progress toward targetProgress, 1 sets a ClearAdCircle's progress and
 * stops its animator at zero, and any other type slides a GuideSetDefaultView's slideView
 * horizontally by the animated value.
 */
package gardelia.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.p.ad.ClearAdCircle;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int type;

    public ProgressAnimatorListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (type) {
            case 0: {
                final float fraction = (Float) animation.getAnimatedValue();
                final DownloadProgressButton dlProgressBtn = (DownloadProgressButton) view;
                // Each frame moves progress by the animated fraction of the remaining gap, so it
                // approaches the target rather than stepping linearly; for example progress 20,
                // target 60 and fraction 0.5 give 40.
                dlProgressBtn.progress = dlProgressBtn.progress
                        + (dlProgressBtn.targetProgress - dlProgressBtn.progress) * fraction;
                dlProgressBtn.invalidate();

                break;
            }
            case 1: {
                final float fraction = (float) animation.getAnimatedValue();
                final ClearAdCircle clearAdCircle = (ClearAdCircle) view;
                clearAdCircle.progress = fraction;

                clearAdCircle.invalidate();
                // When the value reaches exactly 0 the circle's own animator is cancelled.
                if (fraction == 0.0F) {
                    clearAdCircle.animator.cancel();
                }
                break;
            }
            default: {
                final float fraction = (float) animation.getAnimatedValue();
                final GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) view;
                guideSetDefaultView.slideView.setTranslationX(fraction);

                break;
            }
        }
    }
}
