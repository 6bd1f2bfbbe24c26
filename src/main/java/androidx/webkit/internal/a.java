/*
 * Static helpers that each forward to one platform call: building a content-trigger URI and
 * attaching it to a job builder along with its update delay and maximum delay, creating a media
 * crypto pattern with zero block counts, and zeroing a toolbar's start title margin.
 */
package androidx.webkit.internal;

import android.media.MediaCodec;
import android.net.Uri;
import android.widget.Toolbar;

public abstract class a {
    public static android.app.job.JobInfo.TriggerContentUri c(Uri uri, int flags) {
        return new android.app.job.JobInfo.TriggerContentUri(uri, flags);
    }

    public static MediaCodec.CryptoInfo.Pattern d() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void i() {
    }

    public static void j(android.app.job.JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void k(android.app.job.JobInfo.Builder builder, android.app.job.JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void r(Toolbar target) {
        target.setTitleMarginStart(0);
    }

    public static void z(android.app.job.JobInfo.Builder builder, long maxDelayMs) {
        builder.setTriggerContentMaxDelay(maxDelayMs);
    }
}
