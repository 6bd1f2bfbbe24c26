package app.task;

import android.app.Activity;
import android.widget.Toast;

/** Runs on the UI thread after an icon-pack export failed (kind 5): tells the user why. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Throwable error;

    public UiTask(int kind, Activity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(activity, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
