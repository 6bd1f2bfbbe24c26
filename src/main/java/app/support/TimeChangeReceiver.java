package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Broadcast receiver invoked when the current time, date or timezone changes;
 * fans the event out to every registered listener.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    /**
     * Notifies every live listener of the date change, or of a time / timezone change,
     * on the main thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        for (WeakReference<TimeChangeListener> weakReference
                : new ArrayList<WeakReference<TimeChangeListener>>(TimeChangeRegistry.listeners)) {
            TimeChangeListener listener = weakReference.get();
            if (listener != null) {
                listener.toString();
                intent.getAction();
                // DATE_CHANGED goes to one callback. TIME_CHANGED and TIMEZONE_CHANGED share the
                // other.
                if (TextUtils.equals(action, Intent.ACTION_DATE_CHANGED)) {
                    // Posted to the main-thread handler, so callbacks run after onReceive returns.
                    TimeChangeRegistry.handler.post(new TimeChangeNotice(listener, 21));
                } else {
                    TimeChangeRegistry.handler.post(new TimeChangeNotice(listener, 22));
                }
            }
        }
    }
}
