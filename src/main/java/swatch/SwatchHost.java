package swatch;

import java.lang.ref.WeakReference;

/** Holds, weakly, who is told when a swatch row's colours change. */
public class SwatchHost {
    public ListenerRef listener = new ListenerRef(null);

    /** A weak hold on the listener; get() is null once it is gone. */
    public static class ListenerRef {
        private final WeakReference<ColorsListener> ref;

        public ListenerRef(ColorsListener listener) {
            ref = new WeakReference<>(listener);
        }

        public ColorsListener get() {
            return ref.get();
        }
    }
}
