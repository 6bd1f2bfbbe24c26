package toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stands in for a Toast's own handler (LauncherUtils.hookToastHandler, kind 1): hands every
 * message to the original handler and drops the exception a toast throws when its window is
 * already gone.
 */
public final class ToastHandler extends Handler {
    public final int kind;
    public Handler handler;

    public ToastHandler(int kind) {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
