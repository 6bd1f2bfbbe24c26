package oaid;

import android.database.ContentObserver;
import android.os.Handler;

/** Stand-in (see OaidHelper): the observer LauncherUtils registers for OAID changes. */
public final class OaidObserver extends ContentObserver {
    public OaidHelper helper;
    public int mode;

    public OaidObserver(Handler handler) {
        super(handler);
    }
}
