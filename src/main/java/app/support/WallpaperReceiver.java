package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import java.lang.ref.WeakReference;
import java.util.HashSet;
import app.weather.WeatherRunnable;
import wallpaper.WallpaperObserver;

/**
 * Broadcast receiver invoked when the active wallpaper changes; fans the event
 * out to every registered listener.
 */
public final class WallpaperReceiver extends BroadcastReceiver {

    /**
     * Schedules a background task while {@link DisplayUtils} is not ready, then posts
     * the listener notification to the main thread for every live listener.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(final Context context, final Intent intent) {
        // Repeats on every broadcast until DisplayUtils.isReady is set. The work goes to the
        // bounded background pool.
        if (!DisplayUtils.isReady) {
            ExecutorHolder.execute(new ReadyTask(context));
        }
        // The registry lock is held for the whole loop, so register and unregister cannot change
        // the set mid-iteration.
        synchronized (ReceiverRegistry.listeners) {
            for (WeakReference<WallpaperObserver> weakReference
                    : (HashSet<WeakReference<WallpaperObserver>>) ReceiverRegistry.listeners) {
                WallpaperObserver listener = weakReference.get();
                // Cleared references are skipped but stay in the set.
                if (listener != null) {
                    listener.toString();
                    intent.getAction();
                    // Delivery is posted to the main-thread handler, so listeners run after
                    // onReceive returns.
                    ReceiverRegistry.handler.post(new WeatherRunnable(listener, 2));
                }
            }
        }
    }
}
