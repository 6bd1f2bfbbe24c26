package androidx.browser.trusted;

import android.os.Bundle;

import androidx.activity.result.b;

/**
 * The app's Runnable under a library name (constructor (kind, callback, result)). Kind 16: the
 * grid provider's preview answer, handed to its callback on the main thread.
 */
public final class e implements Runnable {
    public final int kind;
    public final b callback;
    public final Bundle result;

    public e(int kind, b callback, Bundle result) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
