package app.state;

/** Hears that a change starts, and takes a named light parameter's new value. */
public interface StateListener {
    void onStart();

    void applyParam(String param, float value);
}
