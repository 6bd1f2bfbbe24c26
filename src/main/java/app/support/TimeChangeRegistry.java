package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import util.Preconditions;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Process-wide weak-reference registry for {@link TimeChangeListener} instances.
 * The underlying receiver is registered for {@link Intent#ACTION_TIME_CHANGED},
 * {@link Intent#ACTION_DATE_CHANGED} and {@link Intent#ACTION_TIMEZONE_CHANGED}
 * on the first registration and shared by all later listeners.
 */
public abstract class TimeChangeRegistry {

    /** Process-wide weak-reference list of registered time-change listeners; synchronise before mutation. */
    public static final ArrayList listeners = new ArrayList();

    /** Set when a listener is registered; cleared when the registry becomes empty. */
    public static boolean registered;

    /** Main-thread handler used to dispatch listener callbacks. */
    public static Handler handler;

    /** Single shared broadcast receiver; created on first registration and reused afterwards. */
    public static TimeChangeReceiver receiver;

    /**
     * Registers {@code listener} for time / date / timezone events, creating and
     * registering the underlying receiver on the first call. Removes cleared entries
     * and any earlier entry for the same listener first, so re-registration does not
     * add duplicates.
     */
    public static void register(final Context context, final TimeChangeListener listener) {
        if (context != null) {
            // The handler is created only while no receiver exists, so it is assigned before the
            // receiver can deliver.
            if (receiver == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (receiver == null) {
                Context applicationContext = context.getApplicationContext();
                receiver = new TimeChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
                intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
                intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                try {
                    // Registered on the application context. A failure is only logged and receiver
                    // stays set, so later calls don't retry.
                    ContextCompat.registerReceiver(
                            applicationContext,
                            receiver,
                            intentFilter,
                            ContextCompat.RECEIVER_EXPORTED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(listener);
            synchronized (listeners) {
                // Drops cleared entries and any earlier entry for this listener first, so the list
                // holds at most one live entry per listener.
                listeners.removeIf(new NullOrListenerPredicate(listener));
                listeners.add(new WeakReference(listener));
            }
            if (!registered) {
                registered = true;
            }
        }
    }

    /** Removes every entry referring to {@code listener}; clears {@link #registered} when the registry is empty. */
    public static void unregister(final TimeChangeListener listener) {
        Objects.toString(listener);
        synchronized (listeners) {
            // Only entries for this listener are removed; cleared entries stay until the next
            // register.
            listeners.removeIf(new ListenerMatchPredicate(listener));
        }
        // The receiver stays registered even when this empties the list; only the flag changes.
        if (Preconditions.isEmpty(listeners)) {
            registered = false;
        }
    }
}
