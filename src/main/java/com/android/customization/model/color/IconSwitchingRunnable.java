package com.android.customization.model.color;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import uri.IconStrokeUriProvider;

/**
 * The workspace preview's kind of SwitchingRunnable: 6, the preview request to the grid provider.
 * SwitchingRunnable serves the colour section and ad SDK internals too and stays out of the build
 * until they exist.
 */
public final class IconSwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public IconSwitchingRunnable(Object obj, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = obj;
        this.first = firstArg;
        this.second = secondArg;
    }

    @Override
    public final void run() {
        IconStrokeUriProvider iconStrokeUriProvider = (IconStrokeUriProvider) this.target;
        // ContentResolver.call runs synchronously on whichever thread runs this, and the
        // bundle can be null. Only the delivery of the result moves to the main thread.
        Bundle bundle = iconStrokeUriProvider.context.getContentResolver().call(
            iconStrokeUriProvider.getUri("preview"), "get_preview", (String) null,
            (Bundle) this.first);
        new Handler(Looper.getMainLooper()).post(
            new androidx.browser.trusted.e(16, (androidx.activity.result.b) this.second,
                bundle));
    }
}
