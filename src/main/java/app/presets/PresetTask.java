package app.presets;

/**
 * Holds the list a task made (target, an ArrayList) for the adapter that shows it.
 */
public class PresetTask {
    public Object target;
}
