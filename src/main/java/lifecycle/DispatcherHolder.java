package lifecycle;

/**
 * Owner of a dispatcher; MainTaskRunnable 1 and 2 tell it a posted step is COMPLETE.
 */
public interface DispatcherHolder {

    Dispatcher getDispatcher();

    interface Dispatcher {
        void dispatch(DispatchEvent event);
    }
}
