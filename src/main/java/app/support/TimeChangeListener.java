package app.support;

/** Receives events when the system time, date or timezone changes. */
public interface TimeChangeListener {

    /** Called on a time tick. */
    void onTimeTick();

    /** Called when the date changed. */
    void onDateChange();

    /** Stops per-second updates. */
    void removeSecondUpdate();

    /** Called when the time or timezone changed. */
    void onTimeChange();
}
