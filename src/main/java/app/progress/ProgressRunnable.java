package app.progress;

import com.videoclip.VideoClipActivity;

/** Shows a clip's progress (0..1) on the video clip screen's loading text, on its UI thread; at 1 the clip is done. */
public final class ProgressRunnable implements Runnable {

    private final VideoClipActivity activity;
    private final double progress;

    public ProgressRunnable(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.loadingText.setText((int) (progress * 100) + "%");
        if (progress >= 1.0) {
            activity.onClipDone();
        }
    }
}
