package lifecycle;

/** Events a DispatcherHolder's dispatcher receives; COMPLETE ends the holder's current step. */
public enum DispatchEvent {
    COMPLETE
}
