/*
 * Response body that passes length and type through to the wrapped body and serves its bytes
 * through a ProgressSource. That source posts progress to the main thread through mainHandler.
 * ProgressInterceptor fills the public fields before anyone reads the body.
 */
package app.glide.progress;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * A response body containing progresses.
 */
public final class ProgressResponseBody extends ResponseBody {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BufferedSource bufferedSource;
    public String url;
    public ProgressDispatcher listener;
    public ResponseBody delegate;

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final BufferedSource source() {
        // The source is built on the first call, so later calls share one buffer and one byte
        // count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
