package com.p.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.List;

/**
 * The app's notification listener. Once the user grants it notification access (the media widget's
 * play button asks for it), the widgets may reach the media sessions that play, and the launcher's
 * icons badge the apps that have a notification posted (ACTION_BADGE_UPDATE tells it of a change).
 */
public class MediaListenerService extends NotificationListenerService {

    public static final String ACTION_BADGE_UPDATE = "action_badge_update";

    /** The package of each posted notification, by its key. */
    private static final HashMap<String, String> posted = new HashMap<>();

    /** True while the app has a notification posted (as this listener has seen it). */
    public static synchronized boolean hasNotification(String packageName) {
        return posted.containsValue(packageName);
    }

    @Override
    public void onListenerConnected() {
        StatusBarNotification[] active = getActiveNotifications();
        for (StatusBarNotification sbn : active == null ? new StatusBarNotification[0] : active) {
            note(sbn.getKey(), sbn.getPackageName());
        }
        badgesChanged();
    }

    @Override
    public void onListenerDisconnected() {
        synchronized (MediaListenerService.class) {
            posted.clear();
        }
        badgesChanged();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        note(sbn.getKey(), sbn.getPackageName());
        badgesChanged();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        note(sbn.getKey(), null);
        badgesChanged();
    }

    /** Records key as posted by packageName, or as removed when packageName is null. */
    private static synchronized void note(String key, String packageName) {
        if (packageName == null) {
            posted.remove(key);
        } else {
            posted.put(key, packageName);
        }
    }

    private void badgesChanged() {
        sendBroadcast(new Intent(ACTION_BADGE_UPDATE).setPackage(getPackageName()));
    }

    /** The controller of the first active media session, or null (none, or no notification access). */
    public static MediaController activeController(Context context) {
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        try {
            List<MediaController> sessions = manager.getActiveSessions(new ComponentName(context, MediaListenerService.class));
            return sessions == null || sessions.isEmpty() ? null : sessions.get(0);
        } catch (SecurityException e) {
            return null;
        }
    }
}
