package com.p.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;

import java.util.List;

/**
 * The app's notification listener. Once the user grants it notification access (the media widget's
 * play button asks for it), the widgets may reach the media sessions that play.
 */
public class MediaListenerService extends NotificationListenerService {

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
