/*
 * Counts the bytes read through the wrapped source and posts a ProgressUpdate to the main thread
 * after each read that raises the running total.
 */
package app.glide.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The class to collect read bytes.
 */
public final class ProgressSource extends ForwardingSource {

    public long bytesRead;
    public long lastNotified;
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesIn = super.read(sink, byteCount);
        // A read of -1 at end of stream adds nothing, so reads of 8192, 8192 and 100 leave a total
        // of 16484.
        bytesRead += bytesIn == -1 ? 0 : bytesIn;
        // lastNotified skips the post when the total has not changed, as with the final -1 read.
        if (body.listener != null && lastNotified != bytesRead) {
            lastNotified = bytesRead;
            ProgressResponseBody.mainHandler.post(new ProgressUpdate(this));
        }
        return bytesIn;
    }
}
