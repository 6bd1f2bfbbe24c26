package app.support;

/** Notified when the set of available networks changes. */
public interface ChangeListener {

    /** Called after a network became available or was lost. */
    void onChange();
}
