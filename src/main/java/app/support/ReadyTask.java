package app.support;

import android.content.Context;

/**
 * The background start-up the wallpaper-change receivers run until it has happened once: sets up
 * DisplayUtils for the application and marks it ready.
 */
public final class ReadyTask implements Runnable {
    public final Context context;

    public ReadyTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DisplayUtils.getInstance(context);
        DisplayUtils.isReady = true;
    }
}
