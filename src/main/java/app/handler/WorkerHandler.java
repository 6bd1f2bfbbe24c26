package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted work on a background looper (PrefsManager's "prefs_thread").
 */
public final class WorkerHandler extends Handler {
    public WorkerHandler(Looper looper) {
        super(looper);
    }
}
