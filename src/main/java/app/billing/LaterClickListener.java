/*
 * Handles the "later" button of a rating prompt by passing the label "later" to OsUtil.onEvent
 * under one of two event names.
 */
package app.billing;

import android.view.View;

import com.p.launcher.Launcher;
import com.p.launcher.util.OsUtil;

public final class LaterClickListener implements View.OnClickListener {

    /**
     * Set once at construction; picks the first-time or other-time event name on each click.
     */
    public final boolean firstTime;
    public final Launcher launcher;

    public LaterClickListener(Launcher launcher, boolean firstTime) {
        this.firstTime = firstTime;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        Launcher ctx = this.launcher;
        if (firstTime) {
            OsUtil.onEvent(ctx, "new_rating_free_prime_first_time_p", "later");
        } else {
            OsUtil.onEvent(ctx, "new_rating_free_prime_other_time_p", "later");
        }
    }
}
