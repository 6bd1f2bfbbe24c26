package app.glide.progress;

/**
 * Posted to the main thread by ProgressSource: reports its running total to the body's listener.
 */
public final class ProgressUpdate implements Runnable {
    public final ProgressSource source;

    public ProgressUpdate(ProgressSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        ProgressResponseBody body = source.body;
        body.listener.onProgress(body.url, source.lastNotified, body.contentLength());
    }
}
