package apps;

import java.util.ArrayList;

/** Tells its listeners (the all-apps views) that an app was installed or removed. */
public class AppInstallMonitor {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
