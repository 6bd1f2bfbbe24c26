/*
 * Static wrappers for platform calls that create or look up notification channels, set storage and
 * battery requirements on a job builder, register broadcast receivers, and create an in-memory dex
 * class loader. Each method is independent and keeps no state. A channel made by b or e can be
 * found again by d or B, because they use the same fixed channel ids.
 */
package androidx.webkit.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class b {
    public static NotificationChannel B(NotificationManager manager) {
        // This looks up the same channel id that e creates, so it finds that channel only after it
        // has been registered with the manager.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void C() {
    }

    public static void D(android.app.job.JobInfo.Builder builder, boolean storageNotLow) {
        builder.setRequiresStorageNotLow(storageNotLow);
    }

    public static NotificationChannel b(int importance) {
        // This uses the same fixed id that d looks up, and the importance comes from the caller.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel c(int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static NotificationChannel d(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel e(String name) {
        // The id is fixed and the importance is always high; only the display name varies.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent g(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // intent that matches the filter, or null if there is none.
        return context.registerReceiver(null, filter, 4);
    }

    public static InMemoryDexClassLoader m(ByteBuffer buffer, ClassLoader parentLoader) {
        return new InMemoryDexClassLoader(buffer, parentLoader);
    }

    public static void o() {
    }

    public static void p(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void r(android.app.job.JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void s(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        // Only senders holding the named permission can deliver to this receiver. Because the
        // scheduler is null, onReceive runs on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, exported);
    }

    public static void u(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Unlike s, which always passes flag 4, this passes whatever registration flags the caller
        // supplies.
        context.registerReceiver(receiver, filter, flags);
    }
}
