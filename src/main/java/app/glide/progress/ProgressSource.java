package app.glide.progress;

import cc.i_2;
import cc.k_2;
import cc.p_2;

/**
 * The class to collect read bytes.
 */
public final class ProgressSource extends p_2 {

    public long bytesRead;
    public long lastNotified;
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, k_2 delegate) {
        super(delegate);
        this.body = body;
    }

    /**
     * Adds the bytes of each read to the running total. An end-of-stream result of -1 adds
     * nothing.
     */
    @Override
    public final long l(i_2 sink, long byteCount) {
        long bytesIn = super.l(sink, 8192L);
        bytesRead += bytesIn == -1 ? 0 : bytesIn;
        // Posts to the main thread only when the total has changed, so an end-of-stream read posts
        // no repeat.
        if (body.listener != null && lastNotified != bytesRead) {
            lastNotified = bytesRead;
            ProgressResponseBody.mainHandler.post(new androidx.core.app.a(this, 16));
        }
        return bytesIn;
    }
}
