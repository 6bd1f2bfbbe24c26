package app.ads;

/**
 * The ad kinds of app.animation.MainTaskRunnable (1: an app-open or rewarded-interstitial slot, 2:
 * a native slot), posted by AdFullScreenCallback 2 s after its ad was dismissed: the slot loads
 * its next ad once the manager is ready. MainTaskRunnable serves other screens and stays out of
 * the build until they exist.
 */
public final class AdMainTaskRunnable implements Runnable {
    public final Object mTarget;
    public final int type;

    public AdMainTaskRunnable(Object target, int type) {
        this.mTarget = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (AdManager.managerReady) {
            ((AdFullScreenCallback) mTarget).owner.reload();
        }
    }
}
