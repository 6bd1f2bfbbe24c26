package app.glide.progress;

import android.os.Handler;
import android.os.Looper;

import cc.d0_2;
import cc.k_2;

import com.midelor.glide.ProgressManager$$ExternalSyntheticLambda1;

import app.net.body.h0_2;
import app.net.body.w0_2;

/**
 * A response body containing progresses.
 */
public final class ProgressResponseBody extends w0_2 {
    /**
     * A single main-looper handler shared by all bodies, created when the class loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public d0_2 bufferedSource;
    public String url;
    public ProgressManager$$ExternalSyntheticLambda1 listener;
    public w0_2 delegate;

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final h0_2 contentType() {
        return delegate.contentType();
    }

    @Override
    public final k_2 source() {
        // The counting source is built once. Later calls return the same buffered source, so the
        // bytes are counted only once per body.
        if (bufferedSource == null) {
            bufferedSource = xb.d.c(new ProgressSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
