package app.timing;

import app.settings.ListItemSettings;

/** A list item repeated every interval milliseconds, with its settings. */
public class TimedItem {
    public long interval;
    public ListItemSettings settings;
}
