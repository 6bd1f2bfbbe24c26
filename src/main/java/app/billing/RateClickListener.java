/*
 * Handles the "go rating" button of a rating prompt: it calls AboutPreFragment.rate, records the
 * click time, then passes the label "go_rating" to OsUtil.onEvent under a first-time or other-time
 * event name.
 */
package app.billing;

import android.view.View;

import com.p.launcher.Launcher;
import com.p.launcher.setting.fragment.AboutPreFragment;
import com.p.launcher.util.OsUtil;

import helper.AnalyticsHelper;

public final class RateClickListener implements View.OnClickListener {

    public final boolean firstTime;
    public final Launcher launcher;

    public RateClickListener(Launcher launcher, boolean firstTime) {
        this.launcher = launcher;
        this.firstTime = firstTime;
    }

    @Override
    public final void onClick(View v) {
        Launcher launcher = this.launcher;
        AboutPreFragment.rate(launcher);
        // Wall-clock millis kept in a static field, so every instance shares it.
        AnalyticsHelper.lastRateTime = System.currentTimeMillis();
        if (firstTime) {
            OsUtil.onEvent(launcher, "new_rating_free_prime_first_time_p", "go_rating");
        } else {
            OsUtil.onEvent(launcher, "new_rating_free_prime_other_time_p", "go_rating");
        }
    }
}
