/*
 * Hands a service's binder from the connection callback to one waiting caller. onServiceConnected
 * puts the binder into a one-slot queue, and takeBinder blocks on that queue until it arrives.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Service connection whose binder can be taken once, blocking until the service is connected.
 */
public final class BlockingServiceConnection implements ServiceConnection {
    public boolean consumed = false;

    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public final IBinder takeBinder() throws InterruptedException {
        // Only one take is allowed. The flag is set before the wait, so a second call throws
        // IllegalStateException even if the first call was interrupted.
        if (consumed) throw new IllegalStateException();

        consumed = true;
        Object binder = binderQueue.take();
        return (IBinder) binder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            binderQueue.put(binder);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // do nothing
    }
}
