package app.support;

/**
 * Posted by TimeChangeReceiver for one listener: kind 21 tells it the date changed, kind 22 that
 * the time or timezone changed.
 */
public final class TimeChangeNotice implements Runnable {
    public final TimeChangeListener listener;
    public final int kind;

    public TimeChangeNotice(TimeChangeListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) {
            listener.onDateChange();
        } else {
            listener.onTimeChange();
        }
    }
}
