package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import wallpaper.WallpaperObserver;

/**
 * Process-wide weak-reference registry for {@link WallpaperObserver} instances.
 * The underlying receiver is registered for {@code Intent.ACTION_WALLPAPER_CHANGED}
 * on the first registration and shared by all later listeners. Dispatch goes to
 * every live listener on the main thread.
 */
public abstract class ReceiverRegistry {

    /** Process-wide weak-reference set of registered wallpaper listeners; synchronise before access. */
    public static final HashSet listeners = new HashSet();

    /** Main-thread handler used to dispatch listener callbacks. */
    public static Handler handler;

    /** Single shared broadcast receiver; created on first registration and reused afterwards. */
    public static WallpaperReceiver receiver;

    /**
     * Registers {@code listener} for wallpaper-changed events, creating and registering
     * the underlying receiver on the first call. Does nothing when {@code context} is null.
     */
    public static void register(Context context, WallpaperObserver listener) {
        // With a null context nothing is registered and the listener is not added.
        if (context != null) {
            // Only the first successful call creates the handler and receiver. The handler is
            // assigned first, so any delivered broadcast finds it.
            if (receiver == null) {
                handler = new Handler(Looper.getMainLooper());
                receiver = new WallpaperReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
                // The wallpaper-changed broadcast is sent by the system, so the receiver is exported.
                try {
                    // Registered on the application context. A failure is swallowed while receiver
                    // stays set, so later calls don't retry.
                    ContextCompat.registerReceiver(context.getApplicationContext(), receiver, intentFilter,
                            ContextCompat.RECEIVER_EXPORTED);
                } catch (Throwable ignored) {}
                if (!DisplayUtils.isReady) {
                    ExecutorHolder.execute(new ReadyTask(context));
                }
            }
            Objects.toString(listener);
            synchronized (listeners) {
                // WeakReference compares by identity, so registering the same listener twice adds
                // two entries.
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    /** Removes the first registry entry whose referent is {@code listener} by identity. */
    public static void unregister(WallpaperObserver listener) {
        Objects.toString(listener);
        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Reference weakReference = (WeakReference) iterator.next();
                // Identity match. Only the first matching entry is removed, so a duplicate
                // registration stays.
                if ((WallpaperObserver) weakReference.get() == listener) {
                    // Returning right after the removal keeps the iterator from being used on the
                    // modified set.
                    listeners.remove(weakReference);
                    return;
                }
            }
        }
    }
}
