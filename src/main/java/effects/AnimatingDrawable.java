package effects;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.animation.TaskRunnable;

/**
 * A drawable that animates progress from 0 to 1 over duration ms; updater (TaskRunnable type 4)
 * advances it each frame. Subclasses draw according to progress.
 */
public abstract class AnimatingDrawable extends Drawable {
    public float progress;
    public long startTime;
    public int duration = 300;
    public boolean running;
    public final Runnable updater = new TaskRunnable(this, 4);

    public void start() {
        progress = 0.0F;
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(updater, SystemClock.uptimeMillis() + 16L);
    }
}
