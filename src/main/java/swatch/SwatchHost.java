package swatch;

import java.lang.ref.WeakReference;

/** Holds, weakly, who is told when a swatch row's colours change. */
public class SwatchHost {
    public ListenerRef listener = new ListenerRef(null);

    /** A weak reference to the listener; get() is null once it is gone. */
    public static class ListenerRef extends WeakReference<ColorsListener> {
        public ListenerRef(ColorsListener referent) {
            super(referent);
        }

        @Override
        public ColorsListener get() {
            return super.get();
        }
    }
}
