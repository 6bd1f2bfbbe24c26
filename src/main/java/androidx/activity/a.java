package androidx.activity;

import com.videoclip.VideoClipActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Small deferred actions of several screens, one per kind. Kind 26: the theme download screen,
 * once its theme is applied, closes its dialog and itself. Kind 29: the video clip screen, once a
 * clip failed, stops waiting and says so.
 */
public final class a implements Runnable {

    public final Object target;
    public final int kind;

    public a(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
                    activity.downloadDialog.dismiss();
                }
                activity.finish();
                break;
            }
            case 29:
                ((VideoClipActivity) target).onClipFailed();
                break;
            default:
                break;
        }
    }
}
