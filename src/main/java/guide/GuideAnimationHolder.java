package guide;

import com.midelor.launcherguide.GuideSetDefaultView;

/** Holds the guide view whose hint animation MainTaskRunnable 12 restarts. */
public final class GuideAnimationHolder {
    public final GuideSetDefaultView guideView;

    public GuideAnimationHolder(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }
}
