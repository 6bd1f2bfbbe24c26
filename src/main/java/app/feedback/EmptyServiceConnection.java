/*
 * Service connection whose callbacks ignore both the connected binder and disconnection, so
 * binding with it keeps a service bound without using it.
 */
package app.feedback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class EmptyServiceConnection
        implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName arg0, IBinder arg1) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
    }

}
