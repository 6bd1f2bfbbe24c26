package tools;

import android.content.Context;

/**
 * Host of the sidebar tool buttons (calculator, music, ring, ...). The click handlers of those
 * buttons start their apps from this context.
 */
public class SidebarHost {
    public final Context context;
    /**
     * Set once the overlay-permission screen was opened from the sidebar, so the host can tell on
     * return that the permission was asked for.
     */
    public boolean requested;

    public SidebarHost(Context context) {
        this.context = context;
    }
}
