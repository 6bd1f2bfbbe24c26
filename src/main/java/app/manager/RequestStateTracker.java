package app.manager;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The image requests of one request manager: requests holds every tracked request (weakly, so a
 * request nobody else holds may go), and while paused, requests to be started are kept in
 * pendingRequests instead (Glide's RequestTracker; WallpaperActionReceiver restarts them when the
 * network comes back).
 */
public final class RequestStateTracker {
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    public final List<Request> pendingRequests = new ArrayList<>();
    public boolean paused;
}
